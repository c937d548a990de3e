// Stand-in for the Unity Ads SDK, which no registry here serves. It plays no ad: once initialized
// it is ready, and show() tells the listener that an ad started and was completed, then that the
// next one is ready. Every answer comes on the main looper, as the SDK's do.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
  public enum FinishState {
    ERROR, SKIPPED, COMPLETED
  }

  public enum UnityAdsError {
    SHOW_ERROR
  }

  static final String TAG = "UnityAds";
  private static final String PLACEMENT_ID = "rewardedVideo";
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static IUnityAdsListener listener;
  private static boolean ready;

  private UnityAds() {
  }

  public static void setDebugMode(boolean debugMode) {
    Log.d(TAG, "debug mode " + debugMode);
  }

  public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
    Log.d(TAG, "initializing game " + gameId);
    listener = adsListener;
    ready = false;
    mainHandler.post(UnityAds::becomeReady);
  }

  private static void becomeReady() {
    ready = true;
    listener.onUnityAdsReady(PLACEMENT_ID);
  }

  public static boolean isReady() {
    return ready;
  }

  public static void show(Activity activity) {
    if (!ready) {
      mainHandler.post(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR,
          "No ad is ready to show"));
      return;
    }
    ready = false;
    mainHandler.post(() -> {
      listener.onUnityAdsStart(PLACEMENT_ID);
      listener.onUnityAdsFinish(PLACEMENT_ID, FinishState.COMPLETED);
      becomeReady();
    });
  }

  public static String getVersion() {
    return "3.0.0";
  }
}
