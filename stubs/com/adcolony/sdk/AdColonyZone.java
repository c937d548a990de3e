// Stand-in for the AdColony SDK, which no registry here serves: a zone as AdColony reports it.
package com.adcolony.sdk;

public class AdColonyZone {
  public static final int INTERSTITIAL = 0;

  private final String zoneId;
  private final boolean valid;

  AdColonyZone(String zoneId, boolean valid) {
    this.zoneId = zoneId;
    this.valid = valid;
  }

  public String getZoneID() {
    return zoneId;
  }

  public boolean isValid() {
    return valid;
  }

  /** The configured zones are rewarded interstitial zones. */
  public boolean isRewarded() {
    return valid;
  }

  public int getZoneType() {
    return INTERSTITIAL;
  }
}
