// Stand-in for the AdColony SDK, which no registry here serves: hears of one interstitial request
// and of the ad it brings.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
  public abstract void onRequestFilled(AdColonyInterstitial interstitial);

  public void onRequestNotFilled(AdColonyZone zone) {
  }

  public void onOpened(AdColonyInterstitial interstitial) {
  }

  public void onClosed(AdColonyInterstitial interstitial) {
  }

  public void onIAPEvent(AdColonyInterstitial interstitial, String productId, int engagementType) {
  }

  public void onExpiring(AdColonyInterstitial interstitial) {
  }
}
