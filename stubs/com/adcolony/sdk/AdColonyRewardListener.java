// Stand-in for the AdColony SDK, which no registry here serves: hears of rewards.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
  void onReward(AdColonyReward reward);
}
