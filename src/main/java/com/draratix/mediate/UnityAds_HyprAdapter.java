/*
 * Connects the Unity Ads SDK to the mediation layer. init validates the gameID parameter, commits
 * mediation metadata and starts the SDK with this object as its listener. Readiness checks and
 * showing go through unityAdsCanShowAd and unityAdsShowAd, which subclasses can override. Unity's
 * listener callbacks become delegate calls for start, reward, finish and errors. The delegate and
 * user ID stored by a successful init are used by every later call, so init must succeed first.
 */
package com.draratix.mediate;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.Map;

public class UnityAds_HyprAdapter implements HyprMediateAdapter, IUnityAdsListener {
  public static final int ADAPTER_VERSION = 16;

  public static final String ADAPTER_NAME = "UnityAds";

  public static final String DRARATIX = "DraraTix";

  public static final String GAME_ID = "gameID";

  public static final int REQUIRED_MEDIATION_API_VERSION = 3;
  protected HyprMediateAdapterDelegate mHyprMediateAdapterDelegate;
  private String mUserID = "";
  /**
   * Set from the app's debuggable flag during init; while it is false the main-looper check never
   * throws.
   */
  private boolean mCanThrowException = false;

  protected void assertMyLooperIsMainLooper() {
    if (mCanThrowException & !Looper.getMainLooper().equals(Looper.myLooper())) {
      throw new RuntimeException("Expected to be on the main thread, but something went wrong. " +
        "If you experience this error, please contact publishing@adsdk.example.");
    }
  }

  @Override
  public HyprMediateAdapter init(Activity activity,
                                 Map<String, Object> adapterParams,
                                 String userId,
                                 HyprMediateAdapterDelegate hyprMediateAdapterDelegate) {
    // The flag is read before the assertion so that a debuggable app fails at once when init runs
    // off the main thread. The same flag turns on SDK debug mode.
    mCanThrowException = HyprUtilities.isAppDebuggable(activity);

    assertMyLooperIsMainLooper();

    UnityAds.setDebugMode(mCanThrowException);

    // Each failure path reports through the passed-in delegate and returns null before the
    // delegate or user ID is stored.
    if (!adapterParams.containsKey(GAME_ID)) {
      hyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
              "UnityAds_HyprAdapter could not initialize - gameID is a required field");
      return null;
    }
    Object gameIdObject = adapterParams.get(GAME_ID);
    String gameId;
    if (gameIdObject == null || !(gameIdObject instanceof String)) {
      hyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
              "UnityAds_HyprAdapter could not initialize - gameID must be a string");
      return null;
    }

    gameId = (String)gameIdObject;
    if (gameId.isEmpty()) {
      hyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
              "UnityAds_HyprAdapter could not initialize - gameID cannot be empty");
      return null;
    }

    HyprMediateLog.i("UnityAds_HyprAdapter initializing with gameId=" + gameId);
    mHyprMediateAdapterDelegate = hyprMediateAdapterDelegate;
    mUserID = userId;

    // Identifies the mediation layer to the SDK, with the version taken from HyprMediate. It is
    // committed before initialization starts.
    MediationMetaData mediationMetaData = new MediationMetaData(activity);
    mediationMetaData.setName(DRARATIX);
    mediationMetaData.setVersion(Integer.toString(HyprMediate.getInstance().version()));
    mediationMetaData.commit();

    UnityAds.initialize(activity, gameId, this);
    return this;
  }

  @Override
  public void canShowAd(HyprMediate.CanShowAdCallback callback) {
    callback.OnResult(unityAdsCanShowAd());
  }

  @Override
  public void showAd(Activity activity) {
    // Readiness is checked again at show time. If no ad is ready, the delegate gets a display
    // failure and the SDK is not called.
    if (unityAdsCanShowAd()) {
      unityAdsShowAd(activity);
    } else {
      mHyprMediateAdapterDelegate.mediateAdapterFailedToDisplay(this,
              new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR,
                      ADAPTER_NAME,
                      UNITYADS_ERROR_ON_SHOW_MESSAGE));
    }
  }

  protected void unityAdsShowAd(Activity activity) {
    // The current user ID is attached as the server ID just before each show, so a later setUserId
    // applies to the next ad.
    PlayerMetaData playerMetaData = new PlayerMetaData(activity);
    playerMetaData.setServerId(mUserID);
    playerMetaData.commit();

    UnityAds.show(activity);
  }

  protected boolean unityAdsCanShowAd() {
    return UnityAds.isReady();
  }

  @Override
  public void setUserId(String userId) {
    mUserID = userId;
  }

  @Override
  public void onPause(Activity activity) {
  }

  @Override
  public void onResume(Activity activity) {
  }

  @Override
  public String adProviderSdkVersion() {
    return UnityAds.getVersion();
  }

  @Override
  public int requiredAdapterAPIVersion() {
    return REQUIRED_MEDIATION_API_VERSION;
  }

  @Override
  public int version() {
    return ADAPTER_VERSION;
  }

  @Override
  public void onUnityAdsReady(String placementId) {
    HyprMediateLog.d("onUnityAdsReady - " + placementId);
  }

  @Override
  public void onUnityAdsStart(String placementId) {
    HyprMediateLog.d("onUnityAdsStart - " + placementId);
    mHyprMediateAdapterDelegate.mediateStartedDisplaying(this);
  }

  @Override
  public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    HyprMediateLog.d("onUnityAdsFinish - " + placementId);
    // Only COMPLETED grants a reward; SKIPPED and ERROR just log. Every finish state is then
    // reported as finished displaying, after any reward.
    switch (finishState) {
      case SKIPPED:
        HyprMediateLog.d(UNITYADS_SKIPPED_VIDEO_MESSAGE);
        break;
      case COMPLETED:
        mHyprMediateAdapterDelegate.mediateAdapterRewardReceived(this);
        break;
      case ERROR:
        HyprMediateLog.d("UnityAds finished with error finish state");
        break;
    }
    mHyprMediateAdapterDelegate.mediateAdapterFinishedDisplaying(this);
  }

  @Override
  public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    HyprMediateLog.d("onUnityAdsError - " + message + " - " + error.name() + " - " + error.toString());
    // Every SDK error is forwarded with the error's name in the provider position and its string
    // form as the message.
    mHyprMediateAdapterDelegate.mediateAdapterErrorOccurred(this,
            new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR,
                    error.name(), error.toString()));
  }

  private static final String UNITYADS_ERROR_ON_SHOW_MESSAGE = "An error occurred attempting to show an ad with Unity Ads";
  private static final String UNITYADS_SKIPPED_VIDEO_MESSAGE = "User skipped video";

}
