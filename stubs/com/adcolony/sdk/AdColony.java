// Stand-in for the AdColony SDK, which no registry here serves. It keeps what configure() is given,
// fills every interstitial request on the main looper, and reports the configured zones as valid,
// rewarded interstitial zones and any other as not valid.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class AdColony {
  static final String TAG = "AdColony";
  static final Handler mainHandler = new Handler(Looper.getMainLooper());
  static AdColonyAppOptions appOptions = new AdColonyAppOptions();
  static AdColonyRewardListener rewardListener;
  private static String appId;
  private static List<String> zoneIds = Arrays.asList();

  private AdColony() {
  }

  public static boolean configure(Activity activity, AdColonyAppOptions options, String appId,
                                  String... zoneIds) {
    if (appId == null || appId.isEmpty() || zoneIds.length == 0) {
      return false;
    }
    AdColony.appOptions = options;
    AdColony.appId = appId;
    AdColony.zoneIds = Arrays.asList(zoneIds);
    return true;
  }

  public static boolean setAppOptions(AdColonyAppOptions options) {
    appOptions = options;
    return true;
  }

  public static boolean setRewardListener(AdColonyRewardListener listener) {
    rewardListener = listener;
    return true;
  }

  public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
    if (appId == null || zoneId == null || zoneId.isEmpty()) {
      return false;
    }
    mainHandler.post(() -> listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener)));
    return true;
  }

  public static AdColonyZone getZone(String zoneId) {
    return new AdColonyZone(zoneId, zoneIds.contains(zoneId));
  }

  public static String getSDKVersion() {
    return "3.3.0";
  }
}
