/*
 * Adapts the AdColony SDK to the mediation adapter interface so the mediation layer can preload
 * and play rewarded interstitials through one object. init validates the config map, configures
 * AdColony with the user id and the first zone id, registers this object for rewards and starts
 * the first interstitial request. The inner listener receives request outcomes and display events:
 * it stores a filled ad in mAdColonyInterstitial, clears isRequestInProgress, and requests the
 * next ad after close or expiry. canShowAd and showAd read that shared field, and init must
 * succeed first because requestAd uses the zone id, listener and delegate it sets.
 */
package com.draratix.mediate;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.List;
import java.util.Map;

/**
 * Registered in init as AdColony's reward listener, so rewards arrive through onReward and not
 * through the inner interstitial listener.
 */
public class AdColony_HyprAdapter implements HyprMediateAdapter, AdColonyRewardListener {
    public static final String ADAPTER_NAME = "AdColony";
    private static final int ADAPTER_VERSION = 17;
    protected static final String HYPR_MEDIATE_APP_CONFIG_APP_ID = "appID";
    protected static final String HYPR_MEDIATE_APP_CONFIG_ZONE_ID = "zoneIds";
    private static final int REQUIRED_MEDIATION_API_VERSION = 3;
    /**
     * Stays false until init reads the debuggable flag, so a main-thread check that runs before
     * init never throws.
     */
    private boolean _canThrowException = false;
    /**
     * Set only by a fill for a valid, rewarded interstitial zone and reset to null on no fill;
     * showing does not clear it, so isAdAvailable relies on isExpired.
     */
    protected AdColonyInterstitial mAdColonyInterstitial;
    private InterstitialListener mAdColonyInterstitialListener;
    /**
     * Taken from the first entry of the zoneIds list and used for every request.
     */
    protected String mZoneId;
    protected HyprMediateAdapterDelegate delegate = null;
    protected boolean isRequestInProgress = false;

    protected void assertMyLooperIsMainLooper() {
        // Looper.myLooper() is null on a thread without a looper, and equals(null) is false, so
        // such threads also count as off the main thread.
        if (this._canThrowException & (!Looper.getMainLooper().equals(Looper.myLooper()))) {
            throw new RuntimeException("Expected to be on the main thread, but something went wrong. If you experience this error, please contact publishing@mediation.example.");
        }
    }

    @Override
    public HyprMediateAdapter init(Activity context, Map<String, Object> yamlConfig, String userId, HyprMediateAdapterDelegate delegate) {
        // Main-thread checks only throw in debuggable builds
        this._canThrowException = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        assertMyLooperIsMainLooper();
        this.delegate = delegate;
        // Each validation failure reports to the delegate and returns null in place of the
        // adapter; the delegate is already stored at that point.
        if (!yamlConfig.containsKey(HYPR_MEDIATE_APP_CONFIG_APP_ID)) {
            delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - appID is a required field");
            return null;
        }
        Object adAppId = yamlConfig.get(HYPR_MEDIATE_APP_CONFIG_APP_ID);
        // Rejects a missing value, a non-String value and the empty string alike.
        if (adAppId == null || !(adAppId instanceof String) || ((String) adAppId).isEmpty()) {
            delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - appID must be a non-empty string");
            return null;
        } else if (!yamlConfig.containsKey(HYPR_MEDIATE_APP_CONFIG_ZONE_ID)) {
            delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - expected key zoneIds");
            return null;
        } else {
            Object zoneIds = yamlConfig.get(HYPR_MEDIATE_APP_CONFIG_ZONE_ID);
            if (zoneIds == null || !(zoneIds instanceof List)) {
                delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - zoneIds expected to be a list");
                return null;
            }
            List zoneIdsList = (List) zoneIds;
            // Only the first element's type is checked; for zoneIds ["z1", "z2"], mZoneId becomes
            // "z1" and the extra zone is only logged.
            if (zoneIdsList.size() == 0) {
                delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - at least one zone is required to play ads");
                return null;
            } else if (!(zoneIdsList.get(0) instanceof String)) {
                delegate.mediateAdapterFailedToInitializeWithError(this, "AdColony_HyprAdapter could not initialize - at zone ids should be a String");
                return null;
            } else {
                this.mZoneId = (String) zoneIdsList.get(0);
                if (zoneIdsList.size() > 1) {
                    HyprMediateLog.d("AdColony adapter has multiple zones.  We will only be using the first one.  Zone = " + this.mZoneId);
                }
                String appId = (String) adAppId;
                HyprMediateLog.d("AdColony_HyprAdapter initializing with appId=" + appId);
                // Created before requestAd runs, because requestAd passes this listener to
                // requestInterstitial.
                this.mAdColonyInterstitialListener = new InterstitialListener();
                // A false result from configure is only logged; init still returns this adapter
                // and requests an ad.
                if (!AdColony.configure(context, new AdColonyAppOptions().setUserID(userId), appId, this.mZoneId)) {
                    HyprMediateLog.w("AdColony not configured correctly.");
                }
                AdColony.setRewardListener(this);
                requestAd();
                return this;
            }
        }
    }

    @Override
    public void canShowAd(HyprMediate.CanShowAdCallback callback) {
        assertMyLooperIsMainLooper();
        // The callback gets availability as it stands now; the request started here can only
        // change the answer for later calls.
        boolean isAdAvailable = isAdAvailable();
        if (!isAdAvailable) {
            requestAd();
        }
        callback.OnResult(isAdAvailable);
    }

    protected void requestAd() {
        assertMyLooperIsMainLooper();
        // At most one interstitial request is outstanding at a time. The flag is cleared when any
        // fill arrives, when there is no fill, or when the request call itself fails.
        if (this.isRequestInProgress) {
            HyprMediateLog.d("AdColony ad request already in progress.");
            return;
        }
        this.isRequestInProgress = true;
        // A false return means no listener callback will follow, so the flag is reset here;
        // otherwise every later requestAd would return early.
        if (!AdColony.requestInterstitial(this.mZoneId, this.mAdColonyInterstitialListener)) {
            this.delegate.mediateAdapterErrorOccurred(this, new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR, "Ad Colony", "AdColony failed when requesting an ad"));
            this.isRequestInProgress = false;
        }
    }

    protected boolean isAdAvailable() {
        assertMyLooperIsMainLooper();
        return this.mAdColonyInterstitial != null && !this.mAdColonyInterstitial.isExpired();
    }

    @Override
    public void showAd(Activity context) {
        assertMyLooperIsMainLooper();
        // No availability check is made here, so an expired or missing ad is reported as a display
        // failure only through show's result or a null field.
        if (!adColonyShowAd()) {
            this.delegate.mediateAdapterFailedToDisplay(this, new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR, "showAd failed", "AdColony stopped having an ad available just before attempting to play an ad."));
        }
    }

    protected boolean adColonyShowAd() {
        if (this.mAdColonyInterstitial != null) {
            return this.mAdColonyInterstitial.show();
        }
        return false;
    }

    @Override
    public void setUserId(String userId) {
        assertMyLooperIsMainLooper();
        // Replaces the app options with new ones that carry only the user id.
        AdColony.setAppOptions(new AdColonyAppOptions().setUserID(userId));
    }

    @Override
    public int version() {
        assertMyLooperIsMainLooper();
        return ADAPTER_VERSION;
    }

    @Override
    public String adProviderSdkVersion() {
        assertMyLooperIsMainLooper();
        return AdColony.getSDKVersion();
    }

    @Override
    public int requiredAdapterAPIVersion() {
        assertMyLooperIsMainLooper();
        return REQUIRED_MEDIATION_API_VERSION;
    }

    /**
     * Lifecycle events need no handling for this provider.
     */
    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onReward(AdColonyReward reward) {
        assertMyLooperIsMainLooper();
        HyprMediateLog.d("AdColony onReward success = " + reward.success());
        // An unsuccessful reward is only logged; the delegate hears nothing about it.
        if (reward.success()) {
            this.delegate.mediateAdapterRewardReceived(this);
        } else {
            HyprMediateLog.d("AdColony reported an unsuccessful viewing.");
        }
    }

    /**
     * Non-static so its callbacks can write the outer adapter's interstitial field and request
     * flag.
     */
    class InterstitialListener extends AdColonyInterstitialListener {
        @Override
        public void onRequestFilled(AdColonyInterstitial interstitial) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            // The zone is looked up from the fill's zone id so its validity, rewarded flag and
            // type can be checked.
            AdColonyZone zone = AdColony.getZone(interstitial.getZoneID());
            HyprMediateLog.d("AdColony onRequestFilled for zone " + zone.getZoneID());
            // Only a valid, rewarded interstitial zone is kept as the playable ad; any other fill is
            // reported to the delegate as an error and not stored.
            if (zone.isValid() && zone.isRewarded() && zone.getZoneType() == AdColonyZone.INTERSTITIAL) {
                AdColony_HyprAdapter.this.mAdColonyInterstitial = interstitial;
                AdColony_HyprAdapter.this.isRequestInProgress = false;
                return;
            }
            AdColony_HyprAdapter.this.isRequestInProgress = false;
            // For a valid, rewarded zone "z1" that is not an interstitial zone, the message reads
            // "AdColony request filled for zone z1. Zone is not interstitial. Ad will not be
            // shown."
            AdColony_HyprAdapter.this.delegate.mediateAdapterErrorOccurred(AdColony_HyprAdapter.this, new HyprMediateError(HyprMediateError.ErrorType.AD_ERROR, "Request Error", "AdColony request filled for zone " + zone.getZoneID() + "." + (zone.getZoneType() != AdColonyZone.INTERSTITIAL ? " Zone is not interstitial." : "") + (zone.isRewarded() ? "" : " Zone is not rewarded.") + (zone.isValid() ? "" : " Zone is not valid.") + " Ad will not be shown."));
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            HyprMediateLog.d("AdColony onRequestNotFilled for zone " + zone.getZoneID() + "." + (zone.getZoneType() != AdColonyZone.INTERSTITIAL ? " Zone is not interstitial." : "") + (zone.isRewarded() ? "" : " Zone is not rewarded.") + (zone.isValid() ? "" : " Zone is not valid."));
            // Drops any earlier interstitial too, so isAdAvailable reports false after a no-fill.
            AdColony_HyprAdapter.this.mAdColonyInterstitial = null;
            AdColony_HyprAdapter.this.isRequestInProgress = false;
        }

        @Override
        public void onOpened(AdColonyInterstitial interstitial) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            HyprMediateLog.d("AdColony onOpened " + interstitial.getZoneID());
            AdColony_HyprAdapter.this.delegate.mediateStartedDisplaying(AdColony_HyprAdapter.this);
        }

        @Override
        public void onClosed(AdColonyInterstitial interstitial) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            HyprMediateLog.d("AdColony onClosed " + interstitial.getZoneID());
            // The delegate hears about the finish before the next ad is requested; the shown
            // interstitial stays in the field until a new fill or a no-fill replaces it.
            AdColony_HyprAdapter.this.delegate.mediateAdapterFinishedDisplaying(AdColony_HyprAdapter.this);
            AdColony_HyprAdapter.this.requestAd();
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial interstitial, String product_id, int engagement_type) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            HyprMediateLog.d("AdColony onIAPEvent " + interstitial.getZoneID());
        }

        @Override
        public void onExpiring(AdColonyInterstitial interstitial) {
            AdColony_HyprAdapter.this.assertMyLooperIsMainLooper();
            HyprMediateLog.d("AdColony onExpiring " + interstitial.getZoneID());
            // Asks for a replacement while the expiring ad is still held; if a request is already
            // outstanding this call returns without doing anything.
            AdColony_HyprAdapter.this.requestAd();
        }
    }
}
