// Stand-in for the Vungle SDK, which no registry here serves: the options every ad is played with.
package com.vungle.publisher;

public class AdConfig {
  String incentivizedUserId;
  boolean incentivized;

  public void setIncentivizedUserId(String incentivizedUserId) {
    this.incentivizedUserId = incentivizedUserId;
  }

  public void setIncentivized(boolean incentivized) {
    this.incentivized = incentivized;
  }
}
