/*
 * Tests the AdColony adapter against the AdColony classes on the classpath. Those classes fill
 * each interstitial request through a post to the main looper, and an interstitial expires an hour
 * of uptime after it is filled. Each test inits the adapter and idles the looper so fills arrive.
 * It then checks what canShowAd answers, which interstitial the adapter keeps in
 * mAdColonyInterstitial, and the exact list of delegate calls.
 */
package com.draratix.mediate;

import static com.draratix.mediate.TestSupport.assertEachConfigFails;
import static com.draratix.mediate.TestSupport.canShowAd;
import static com.draratix.mediate.TestSupport.config;
import static com.draratix.mediate.TestSupport.idle;
import static com.draratix.mediate.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdColonyHyprAdapterTest {
  private final Activity activity = TestSupport.activity(false);
  private final RecordingDelegate delegate = new RecordingDelegate();
  private final AdColony_HyprAdapter adapter = new AdColony_HyprAdapter();

  /**
   * Casts to the concrete type so tests can read mAdColonyInterstitial. A null return casts to
   * null without error.
   */
  private AdColony_HyprAdapter init(Map<String, Object> config) {
    return (AdColony_HyprAdapter) adapter.init(activity, config, "user1", delegate);
  }

  @Test
  public void initConfiguresAdColonyAndRequestsAnInterstitialForTheFirstZone() {
    assertSame(adapter, init(config("appID", "app1", "zoneIds", Arrays.asList("zone1", "zone2"))));
    // The fill is posted to the main looper, so before this idle no interstitial is held yet.
    idle();

    assertTrue(canShowAd(adapter));
    // Only the first of the two zones is requested.
    assertEquals("zone1", adapter.mAdColonyInterstitial.getZoneID());
    assertEquals(Collections.emptyList(), delegate.calls);
  }

  @Test
  public void eachBadConfigTellsTheDelegateAndReturnsNull() {
    // Pairs of config and expected message. Together they cover a missing appID, a non-string or
    // empty appID, then a missing zoneIds key, the wrong type, an empty list and a non-String
    // element.
    assertEachConfigFails(adapter, "AdColony_HyprAdapter",
        config("zoneIds", List.of("zone1")), "appID is a required field",
        config("appID", 7, "zoneIds", List.of("zone1")), "appID must be a non-empty string",
        config("appID", "", "zoneIds", List.of("zone1")), "appID must be a non-empty string",
        config("appID", "app1"), "expected key zoneIds",
        config("appID", "app1", "zoneIds", "zone1"), "zoneIds expected to be a list",
        config("appID", "app1", "zoneIds", List.of()), "at least one zone is required to play ads",
        config("appID", "app1", "zoneIds", List.of(1)), "at zone ids should be a String");
  }

  @Test
  public void showAdPlaysTheKeptAdRewardsItAndRequestsTheNext() {
    init(config("appID", "app1", "zoneIds", List.of("zone1")));
    idle();
    // Kept so the test can prove that a new interstitial replaced it after the show.
    AdColonyInterstitial shown = adapter.mAdColonyInterstitial;

    adapter.showAd(activity);
    idle();

    assertEquals(List.of("started", "reward", "finished"), delegate.calls);
    assertTrue(logged("AdColony", "reward for user id user1"));
    assertTrue(canShowAd(adapter));
    assertNotSame(shown, adapter.mAdColonyInterstitial);
  }

  @Test
  public void missingExpiredOrExpiringAdsAreRequestedAgain() {
    init(config("appID", "app1", "zoneIds", List.of("zone1")));
    idle();
    // Builds the adapter's inner listener directly, to fire events the SDK would send. As an inner
    // class it acts on this adapter's state.
    AdColony_HyprAdapter.InterstitialListener listener = adapter.new InterstitialListener();

    // A non-fill leaves nothing to show until the re-request, posted here, is idled in.
    listener.onRequestNotFilled(AdColony.getZone("zone1"));
    assertFalse(canShowAd(adapter));
    idle();
    assertTrue(canShowAd(adapter));

    // Past the one-hour lifetime the kept interstitial reports isExpired, so canShowAd answers
    // false. The test expects a fresh fill once the looper is idled.
    ShadowSystemClock.advanceBy(Duration.ofHours(1));
    assertFalse(canShowAd(adapter));
    idle();
    assertTrue(canShowAd(adapter));

    AdColonyInterstitial expiring = adapter.mAdColonyInterstitial;
    listener.onExpiring(expiring);
    idle();
    assertNotSame(expiring, adapter.mAdColonyInterstitial);
    // None of these re-requests or refills are reported to the delegate.
    assertEquals(Collections.emptyList(), delegate.calls);
  }

  @Test
  public void aRefusedRequestIsAnErrorAndLeavesNothingToShow() {
    // An empty zone id makes requestInterstitial return false. The test expects an error callback
    // for that, then a display failure because nothing was filled.
    init(config("appID", "app1", "zoneIds", List.of("")));
    adapter.showAd(activity);

    assertEquals(List.of("error: AdColony failed when requesting an ad",
        "failed to display: AdColony stopped having an ad available just before attempting to play"
            + " an ad."), delegate.calls);
  }

  @Test
  public void anUnusableFillIsAnErrorAndLaterRequestsGoOn() {
    init(config("appID", "app1", "zoneIds", List.of("zone1")));
    // Configuring AdColony again, for another zone, makes zone1's pending fill unusable.
    new AdColony_HyprAdapter().init(activity, config("appID", "app1", "zoneIds", List.of("zone2")),
        "user1", new RecordingDelegate());
    // configure replaces the SDK's zone list with zone2 only. When zone1's fill arrives, getZone
    // reports zone1 as not valid.
    idle();

    assertFalse(canShowAd(adapter));
    idle();

    String unusable = "error: AdColony request filled for zone zone1. Zone is not rewarded. Zone is"
        + " not valid. Ad will not be shown.";
    // Two identical errors: one from the first fill, and one from the request sent when canShowAd
    // found nothing, whose fill is just as unusable.
    assertEquals(List.of(unusable, unusable), delegate.calls);
    assertNull(adapter.mAdColonyInterstitial);
  }
}
