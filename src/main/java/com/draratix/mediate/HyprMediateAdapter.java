package com.draratix.mediate;

import android.app.Activity;

import java.util.Map;

/**
 * An ad network adapter as the mediation core drives it: it is initialized with its config map,
 * asked whether it can show an ad, told to show one, and reports back through the delegate.
 */
public interface HyprMediateAdapter {
  /** Returns this adapter when it is ready to use, or null after telling the delegate why not. */
  HyprMediateAdapter init(Activity activity, Map<String, Object> config, String userId,
                          HyprMediateAdapterDelegate delegate);

  void canShowAd(HyprMediate.CanShowAdCallback callback);

  void showAd(Activity activity);

  void setUserId(String userId);

  void onPause(Activity activity);

  void onResume(Activity activity);

  String adProviderSdkVersion();

  int requiredAdapterAPIVersion();

  int version();
}
