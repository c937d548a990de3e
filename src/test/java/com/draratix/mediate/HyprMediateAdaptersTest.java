/*
 * Checks what all three adapters must share. A setUserId made after init has to reach what each
 * SDK rewards. Each adapter must report its versions and throw off the main thread only in a
 * debuggable app. The HyprUtilities assert switch is checked too. Each test builds its own
 * activity and RecordingDelegate, and idles the main looper so events posted there are delivered.
 */
package com.draratix.mediate;

import static com.draratix.mediate.TestSupport.config;
import static com.draratix.mediate.TestSupport.idle;
import static com.draratix.mediate.TestSupport.idleUntil;
import static com.draratix.mediate.TestSupport.logged;
import static com.draratix.mediate.TestSupport.offMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The jobs that all three adapters share. */
@RunWith(RobolectricTestRunner.class)
public class HyprMediateAdaptersTest {
  /**
   * The smallest configs each adapter accepts. No test here changes them.
   */
  private static final Map<String, Object> ADCOLONY = config("appID", "app1", "zoneIds",
      List.of("zone1"));
  private static final Map<String, Object> UNITY_ADS = config("gameID", "game1");
  private static final Map<String, Object> VUNGLE = config("appID", "app1");

  @Test
  public void setUserIdReachesWhatEachSdkRewardsNext() throws InterruptedException {
    Activity activity = TestSupport.activity(false);
    RecordingDelegate delegate = new RecordingDelegate();
    HyprMediateAdapter adColony = new AdColony_HyprAdapter().init(activity, ADCOLONY, "old", delegate);
    HyprMediateAdapter unityAds = new UnityAds_HyprAdapter().init(activity, UNITY_ADS, "old",
        delegate);
    HyprMediateAdapter vungle = new Vungle_HyprAdapter().init(activity, VUNGLE, "old", delegate);
    // Idles so AdColony's first fill arrives before showAd is called.
    idle();

    for (HyprMediateAdapter adapter : List.of(adColony, unityAds, vungle)) {
      adapter.setUserId("new");
      adapter.showAd(activity);
    }
    // Nine calls means three callbacks for each adapter. Vungle's may be handed over from another
    // thread, so the helper sleeps and idles until all nine arrive.
    idleUntil(delegate, 9);

    // Each SDK's log must show the new id, proving that a change after init reaches the next
    // reward.
    assertTrue(logged("AdColony", "reward for user id new"));
    assertTrue(logged("UnityAds", "metadata player {server_id=new}"));
    assertTrue(logged("Vungle", "incentivized user id new"));
  }

  @Test
  public void eachAdapterTellsItsVersions() {
    HyprMediateAdapter adColony = new AdColony_HyprAdapter();
    HyprMediateAdapter unityAds = new UnityAds_HyprAdapter();
    HyprMediateAdapter vungle = new Vungle_HyprAdapter();

    // The adapters' own version numbers, the adapter API version each requires, and the SDK
    // version each reports, in AdColony, Unity Ads, Vungle order.
    assertEquals(List.of(17, 16, 15), List.of(adColony.version(), unityAds.version(),
        vungle.version()));
    assertEquals(List.of(3, 3, 3), List.of(adColony.requiredAdapterAPIVersion(),
        unityAds.requiredAdapterAPIVersion(), vungle.requiredAdapterAPIVersion()));
    assertEquals(List.of(AdColony.getSDKVersion(), UnityAds.getVersion(), "VungleDroid/4.1.0"),
        List.of(adColony.adProviderSdkVersion(), unityAds.adProviderSdkVersion(),
            vungle.adProviderSdkVersion()));
  }

  @Test
  public void offTheMainThreadAdaptersThrowOnlyInADebuggableApp() throws InterruptedException {
    // Runs every adapter twice: once with the debuggable flag set and once with it cleared.
    for (boolean debuggable : new boolean[] {true, false}) {
      Activity activity = TestSupport.activity(debuggable);
      RecordingDelegate delegate = new RecordingDelegate();
      for (HyprMediateAdapter adapter : List.of(new AdColony_HyprAdapter(),
          new UnityAds_HyprAdapter(), new Vungle_HyprAdapter())) {
        // Calls init with an empty config from another thread. In a debuggable app it must throw
        // first. Otherwise it runs on and fails the config check.
        Throwable thrown = offMainThread(() -> adapter.init(activity, config(), "user1", delegate));
        String message = thrown == null ? "nothing thrown" : thrown.getMessage();
        assertTrue(message, debuggable ? message.startsWith("Expected to be on the main thread")
            : thrown == null);
      }
      // With the flag cleared, each of the three adapters reports one init failure for the empty
      // config. With the flag set, none gets that far.
      assertEquals(debuggable ? 0 : 3, delegate.calls.size());
    }
  }

  @Test
  public void hyprUtilitiesAssertThrowsOnlyOnceAllowedTo() {
    HyprUtilities utilities = HyprUtilities.getInstance();
    // Ignored while throwing is switched off, so no exception is raised here.
    utilities.Assert(false, "not yet");
    utilities.setCanThrowException(true);
    try {
      assertEquals("now", assertThrows(RuntimeException.class,
          () -> utilities.Assert(false, "now")).getMessage());
    } finally {
      // Switched back off in finally, because HyprUtilities is a singleton that other tests also
      // use.
      utilities.setCanThrowException(false);
    }
  }
}
