// Stand-in for the Vungle SDK, which no registry here serves: the ad event listener. Vungle calls
// it from a thread of its own.
package com.vungle.publisher;

public interface EventListener {
  void onAdPlayableChanged(boolean isAdPlayable);

  void onAdStart();

  void onAdUnavailable(String reason);

  void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);
}
