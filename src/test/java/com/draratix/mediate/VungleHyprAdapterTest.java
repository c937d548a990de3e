/*
 * Tests the Vungle adapter. It checks that an ad is playable right after init, the config checks,
 * the delegate calls for Vungle events, and that pause and resume pass through to the SDK. Tests
 * wait with idleUntil for callbacks. RecordingDelegate's exact lists require every callback to
 * arrive on the main thread.
 */
package com.draratix.mediate;

import static com.draratix.mediate.TestSupport.assertEachConfigFails;
import static com.draratix.mediate.TestSupport.canShowAd;
import static com.draratix.mediate.TestSupport.config;
import static com.draratix.mediate.TestSupport.idle;
import static com.draratix.mediate.TestSupport.idleUntil;
import static com.draratix.mediate.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VungleHyprAdapterTest {
  private final Activity activity = TestSupport.activity(false);
  private final RecordingDelegate delegate = new RecordingDelegate();
  private final Vungle_HyprAdapter adapter = new Vungle_HyprAdapter();

  private HyprMediateAdapter init(Map<String, Object> config) {
    return adapter.init(activity, config, "user1", delegate);
  }

  @Test
  public void initMakesAnAdPlayableForTheIncentivizedUser() throws InterruptedException {
    assertSame(adapter, init(config("appID", "app1")));
    // Unlike the other two adapters, no idle is needed before an ad is playable.
    assertTrue(canShowAd(adapter));

    adapter.showAd(activity);
    idleUntil(delegate, 1);
    assertTrue(logged("Vungle", "incentivized user id user1"));
  }

  @Test
  public void eachBadConfigTellsTheDelegateAndReturnsNull() {
    assertEachConfigFails(adapter, "Vungle_HyprAdapter",
        config(), "appId is a required field",
        config("appID", 7), "appId must be a string",
        config("appID", ""), "appId cannot be empty");
  }

  @Test
  public void vungleEventsReachTheDelegateOnTheMainThread() throws InterruptedException {
    init(config("appID", "app1"));
    adapter.showAd(activity);
    // For Vungle the reward comes after finished, not before it.
    idleUntil(delegate, 3);
    assertEquals(List.of("started", "finished", "reward"), delegate.calls);

    adapter.onPause(activity);
    adapter.onResume(activity);
    assertTrue(logged("Vungle", "paused"));
    assertTrue(logged("Vungle", "resumed"));
  }

  @Test
  public void unsuccessfulOrUnavailableAdsBringNoReward() {
    init(config("appID", "app1"));
    // onAdEnd with both flags false yields only finished, with no reward.
    adapter.vungleListener.onAdEnd(false, false);
    // Unavailability is reported as a display failure that carries the SDK's reason.
    adapter.vungleListener.onAdUnavailable("offline");
    // Needed because these callbacks reach the delegate through the main looper.
    idle();
    // Vungle without an app id has nothing playable.
    VunglePub.getInstance().init(activity, "");
    assertFalse(canShowAd(adapter));
    // With nothing playable, showAd reports a failed display instead of playing.
    adapter.showAd(activity);

    assertEquals(List.of("finished", "failed to display: No ad available to play : offline",
        "failed to display: Vungle stopped having an ad available just before attempting to play"
            + " an ad."), delegate.calls);
  }
}
