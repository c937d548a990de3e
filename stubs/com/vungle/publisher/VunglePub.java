// Stand-in for the Vungle SDK, which no registry here serves. It plays no ad: once initialized with
// an app id an ad is playable, and playAd() tells the listeners, from a thread of its own, that the
// ad started and ended with a successful view. What Vungle would send to its server, the
// incentivized user id, is logged when an ad plays.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

public class VunglePub {
  static final String TAG = "Vungle";
  private static final VunglePub instance = new VunglePub();

  private final AdConfig globalAdConfig = new AdConfig();
  private volatile EventListener[] eventListeners = new EventListener[0];
  private volatile boolean initialized;

  public static VunglePub getInstance() {
    return instance;
  }

  public boolean init(Context context, String appId) {
    initialized = appId != null && !appId.isEmpty();
    return initialized;
  }

  public void setEventListeners(EventListener... listeners) {
    eventListeners = listeners;
  }

  public AdConfig getGlobalAdConfig() {
    return globalAdConfig;
  }

  public boolean isAdPlayable() {
    return initialized;
  }

  public void playAd() {
    final boolean playable = isAdPlayable();
    final String userId = globalAdConfig.incentivized ? globalAdConfig.incentivizedUserId : null;
    new Thread(() -> {
      if (playable && userId != null) {
        Log.d(TAG, "incentivized user id " + userId);
      }
      for (EventListener listener : eventListeners) {
        if (!playable) {
          listener.onAdUnavailable("No ad is playable");
          continue;
        }
        listener.onAdStart();
        listener.onAdEnd(true, false);
      }
    }, "Vungle").start();
  }

  public void onPause() {
    Log.d(TAG, "paused");
  }

  public void onResume() {
    Log.d(TAG, "resumed");
  }
}
