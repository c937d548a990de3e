/*
 * Connects the Vungle SDK to the mediation layer. init checks the appID parameter, initializes the
 * SDK, registers a VungleListener and makes ads incentivized for the given user. Availability,
 * showing, user ID and lifecycle calls pass to the VunglePub object after a main-looper check. The
 * listener posts each SDK event to the main looper before calling the delegate, so delegate
 * callbacks run on the main thread.
 */
package com.draratix.mediate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Map;

public class Vungle_HyprAdapter implements HyprMediateAdapter {
  private static final String ERROR_NO_AD_AVAILABLE_TO_PLAY = "No ad available to play";
  private static final String FINISHED_WITH_NO_REWARD = "Vungle finished with unsuccessful flag";
  static final String AD_PROVIDER = "Vungle";
  static final String HYPR_MEDIATE_APP_CONFIG_KEY_VUNGLE_APP_ID = "appID";

  HyprMediateAdapterDelegate mHyprMediateAdapterDelegate;
  VungleListener vungleListener;
  /**
   * Obtained from VunglePub.getInstance when the adapter is constructed, before init runs.
   */
  VunglePub mVunglePub = VunglePub.getInstance();
  private boolean mCanThrowException = false;
  private static final int REQUIRED_MEDIATION_API_VERSION = 3;
  private static final int ADAPTER_VERSION = 15;

  protected void assertMyLooperIsMainLooper() {
    if (mCanThrowException & !Looper.getMainLooper().equals(Looper.myLooper())) {
      throw new RuntimeException("Expected to be on the main thread, but something went wrong. " +
              "If you experience this error, please contact publishing@adsdk.example.");
    }
  }

  @Override
  public HyprMediateAdapter init(Activity activity,
                                 Map<String, Object> params,
                                 String userId,
                                 HyprMediateAdapterDelegate hyprMediateAdapterDelegate) {

    // Read from the app's debuggable flag before the first check, so only debuggable apps throw
    // when called off the main thread.
    mCanThrowException = HyprUtilities.isAppDebuggable(activity);

    assertMyLooperIsMainLooper();

    // Stored before the appID checks, so the delegate is kept even when init returns null.
    mHyprMediateAdapterDelegate = hyprMediateAdapterDelegate;

    String appId;

    // A missing key, a non-string value and an empty string each report their own message and
    // return null before the SDK is touched.
    if (params.containsKey(HYPR_MEDIATE_APP_CONFIG_KEY_VUNGLE_APP_ID)) {
      Object appIdObject = params.get(HYPR_MEDIATE_APP_CONFIG_KEY_VUNGLE_APP_ID);
      if (appIdObject == null || !(appIdObject instanceof String)) {
        mHyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
                "Vungle_HyprAdapter could not initialize - appId must be a string");
        return null;
      }
      appId = (String)appIdObject;
      if (appId.isEmpty()) {
        mHyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
                "Vungle_HyprAdapter could not initialize - appId cannot be empty");
        return null;
      }
    } else {
      mHyprMediateAdapterDelegate.mediateAdapterFailedToInitializeWithError(this,
              "Vungle_HyprAdapter could not initialize - appId is a required field");
      return null;
    }

    mVunglePub.init(activity, appId);

    // The listener is registered only after SDK init. The user ID and incentivized mode go into
    // the global ad config, so they apply to every ad played later.
    vungleListener = new VungleListener();
    mVunglePub.setEventListeners(vungleListener);
    mVunglePub.getGlobalAdConfig().setIncentivizedUserId(userId);
    mVunglePub.getGlobalAdConfig().setIncentivized(true);

    return this;
  }

  @Override
  public void canShowAd(HyprMediate.CanShowAdCallback callback) {
    assertMyLooperIsMainLooper();

    callback.OnResult(mVunglePub.isAdPlayable());
  }

  @Override
  public void showAd(Activity activity) {
    assertMyLooperIsMainLooper();

    // Playability is checked again at show time, since it can change after canShowAd answered.
    // When it is false, the delegate gets a display failure.
    if (mVunglePub.isAdPlayable()) {
      mVunglePub.playAd();
    } else {
      mHyprMediateAdapterDelegate.mediateAdapterFailedToDisplay(this,
              new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR,
                      AD_PROVIDER,
                      "Vungle stopped having an ad available just before attempting to play an ad."));
    }
  }

  @Override
  public void setUserId(String userId) {
    assertMyLooperIsMainLooper();

    // Updates the global ad config, so only ads played after this call use the new ID.
    mVunglePub.getGlobalAdConfig().setIncentivizedUserId(userId);
  }

  @Override
  public void onPause(Activity activity) {
    assertMyLooperIsMainLooper();

    // The pause is forwarded to the SDK; the activity argument is not used.
    mVunglePub.onPause();
  }

  @Override
  public void onResume(Activity activity) {
    assertMyLooperIsMainLooper();

    mVunglePub.onResume();
  }

  @Override
  public String adProviderSdkVersion() {
    // Returns a fixed string rather than asking the SDK.
    return "VungleDroid/4.1.0";
  }

  @Override
  public int requiredAdapterAPIVersion() {
    return REQUIRED_MEDIATION_API_VERSION;
  }

  @Override
  public int version() {
    return ADAPTER_VERSION;
  }

  /**
   * Forwards Vungle ad events to the mediation delegate on the main thread.
   */
  public class VungleListener implements EventListener {

    /**
     * Availability is not pushed to the delegate; canShowAd and showAd ask the SDK when needed.
     */
    @Override
    public void onAdPlayableChanged(final boolean isAdPlayable) {
      // Nothing to do
    }

    @Override
    public void onAdStart() {
      // A new Handler is made for each event. The post runs the delegate call on a later pass of
      // the main looper, even when the event already arrived on it.
      Handler mainHandler = new Handler(Looper.getMainLooper());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          assertMyLooperIsMainLooper();
          mHyprMediateAdapterDelegate.mediateStartedDisplaying(Vungle_HyprAdapter.this);
        }
      };
      mainHandler.post(runnable);
    }

    @Override
    public void onAdUnavailable(final String error) {
      Handler mainHandler = new Handler(Looper.getMainLooper());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          assertMyLooperIsMainLooper();
          // The SDK's error text is appended after the fixed message, separated by " : ".
          mHyprMediateAdapterDelegate.mediateAdapterFailedToDisplay(Vungle_HyprAdapter.this,
                  new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR,
                          AD_PROVIDER,
                          ERROR_NO_AD_AVAILABLE_TO_PLAY + " : " + error));

        }
      };
      mainHandler.post(runnable);
    }

    @Override
    public void onAdEnd(final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
      Handler mainHandler = new Handler(Looper.getMainLooper());
      Runnable runnable = new Runnable() {
        @Override
        public void run() {
          assertMyLooperIsMainLooper();
          // Finished is reported before the reward. Only a successful view earns a reward, and the
          // call-to-action flag is ignored.
          mHyprMediateAdapterDelegate.mediateAdapterFinishedDisplaying(Vungle_HyprAdapter.this);
          if (wasSuccessfulView) {
            mHyprMediateAdapterDelegate.mediateAdapterRewardReceived(Vungle_HyprAdapter.this);
          } else {
            HyprMediateLog.d(FINISHED_WITH_NO_REWARD);
          }
        }
      };
      mainHandler.post(runnable);
    }
  }
}
