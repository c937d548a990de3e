/*
 * Tests the Unity Ads adapter through its logged metadata, its config checks, and the delegate
 * calls for each way an ad can end. The SDK's readiness arrives through the main looper, so
 * canShowAd is false right after init and true after idling. Finish and error events are fired by
 * calling the adapter's listener methods directly.
 */
package com.draratix.mediate;

import static com.draratix.mediate.TestSupport.assertEachConfigFails;
import static com.draratix.mediate.TestSupport.canShowAd;
import static com.draratix.mediate.TestSupport.config;
import static com.draratix.mediate.TestSupport.idle;
import static com.draratix.mediate.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsHyprAdapterTest {
  private final Activity activity = TestSupport.activity(false);
  private final RecordingDelegate delegate = new RecordingDelegate();
  private final UnityAds_HyprAdapter adapter = new UnityAds_HyprAdapter();

  private HyprMediateAdapter init(Map<String, Object> config) {
    return adapter.init(activity, config, "user1", delegate);
  }

  @Test
  public void initSendsTheMediationMetadataAndInitializesUnityAds() {
    assertSame(adapter, init(config("gameID", "game1")));
    // The mediation metadata carries the library version from HyprMediate.
    assertTrue(logged("UnityAds", "metadata mediation {name=DraraTix, version="
        + HyprMediate.getInstance().version() + "}"));
    assertTrue(logged("UnityAds", "initializing game game1"));
  }

  @Test
  public void eachBadConfigTellsTheDelegateAndReturnsNull() {
    assertEachConfigFails(adapter, "UnityAds_HyprAdapter",
        config(), "gameID is a required field",
        config("gameID", 7), "gameID must be a string",
        config("gameID", ""), "gameID cannot be empty");
  }

  @Test
  public void showAdSendsThePlayerAndRewardsACompletedAd() {
    init(config("gameID", "game1"));
    // Not ready until idling delivers the SDK's readiness.
    assertFalse(canShowAd(adapter));
    idle();
    assertTrue(canShowAd(adapter));

    adapter.showAd(activity);
    // Logged before any idle, so the player id is sent by showAd itself, with the current user id.
    assertTrue(logged("UnityAds", "metadata player {server_id=user1}"));
    idle();

    assertEquals(List.of("started", "reward", "finished"), delegate.calls);
    assertTrue(canShowAd(adapter));
  }

  @Test
  public void skippedOrFailedAdsAndErrorsBringNoReward() {
    init(config("gameID", "game1"));
    adapter.showAd(activity);
    // A skipped or errored finish brings finished but no reward.
    adapter.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
    adapter.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
    adapter.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "broken");

    // The first entry comes from the showAd above, made before Unity Ads was ready. The error
    // event is reported with its type name, not its message.
    assertEquals(List.of("failed to display: An error occurred attempting to show an ad with Unity"
        + " Ads", "finished", "finished", "error: SHOW_ERROR"), delegate.calls);
  }
}
