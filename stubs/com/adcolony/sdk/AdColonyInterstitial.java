// Stand-in for the AdColony SDK, which no registry here serves. It plays no ad: show() opens it,
// rewards the viewing, closes it, all on the main looper, and logs the user id that AdColony would
// send to its server. An interstitial expires an hour after it was filled.
package com.adcolony.sdk;

import android.os.SystemClock;
import android.util.Log;

public class AdColonyInterstitial {
  static final long LIFETIME_MILLIS = 60 * 60 * 1000;

  private final String zoneId;
  private final AdColonyInterstitialListener listener;
  private final long expiresAt = SystemClock.uptimeMillis() + LIFETIME_MILLIS;
  private boolean shown;

  AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
    this.zoneId = zoneId;
    this.listener = listener;
  }

  public String getZoneID() {
    return zoneId;
  }

  public boolean isExpired() {
    return SystemClock.uptimeMillis() >= expiresAt;
  }

  public boolean show() {
    if (shown || isExpired()) {
      return false;
    }
    shown = true;
    AdColony.mainHandler.post(() -> {
      listener.onOpened(this);
      Log.d(AdColony.TAG, "reward for user id " + AdColony.appOptions.userId);
      AdColony.rewardListener.onReward(new AdColonyReward(true));
      listener.onClosed(this);
    });
    return true;
  }
}
