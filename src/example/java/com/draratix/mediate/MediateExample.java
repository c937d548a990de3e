/*
 * Drives each of three ad network adapters the way the mediation core would: init with a config
 * map, then canShowAd, then showAd when the answer is yes. Every delegate callback is printed to
 * standard output. Rewards increment one HyprUserCapping that all three adapters share. The main
 * Robolectric looper is idled after init, and again while show waits for a finish or a display
 * failure.
 */
package com.draratix.mediate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the mediation core's part with each of the three adapters: init, canShowAd, showAd, and
 * each reward counted against a daily limit of two views. Run with
 * {@code mvn -B test -Dtest=MediateExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class MediateExample {
  /**
   * Robolectric builds this activity and takes it through its lifecycle. The same activity serves
   * init and showAd for every adapter.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  /**
   * All three show calls share this object, so views keep adding up across adapters instead of
   * starting over for each one. The 2 is the daily view limit handed to the helper.
   */
  private final HyprUserCapping capping = new HyprUserCapping(new HyprMediateHelper(activity, 2));

  @Test
  public void run() throws InterruptedException {
    Map<String, Object> adColony = new HashMap<>();
    adColony.put("appID", "example-app");
    adColony.put("zoneIds", List.of("example-zone"));
    Map<String, Object> unityAds = new HashMap<>();
    unityAds.put("gameID", "example-game");
    Map<String, Object> vungle = new HashMap<>();
    vungle.put("appID", "example-app");

    show(new AdColony_HyprAdapter(), adColony);
    show(new UnityAds_HyprAdapter(), unityAds);
    show(new Vungle_HyprAdapter(), vungle);
  }

  private void show(HyprMediateAdapter adapter, Map<String, Object> config)
      throws InterruptedException {
    String name = adapter.getClass().getSimpleName();
    System.out.println(name + ": init");
    // A one-element array, so the anonymous delegate and the canShowAd lambda can both set it. A
    // captured local variable must be effectively final.
    final boolean[] finished = {false};
    // init returns null when it refuses the config, after calling
    // mediateAdapterFailedToInitializeWithError. The reassignment lets the null check below stop
    // early.
    adapter = adapter.init(activity, config, "example-user", new HyprMediateAdapterDelegate() {
      @Override
      public void mediateAdapterFailedToInitializeWithError(HyprMediateAdapter adapter,
                                                            String message) {
        System.out.println(name + ": failed to initialize: " + message);
      }

      @Override
      public void mediateStartedDisplaying(HyprMediateAdapter adapter) {
        System.out.println(name + ": started displaying");
      }

      @Override
      public void mediateAdapterRewardReceived(HyprMediateAdapter adapter) {
        // Each reward counts one view. As HyprUserCappingTest shows, two increments reach a limit
        // of 2, and the line then prints true.
        capping.incrementTodaysViewCount();
        System.out.println(name + ": reward received; views today " + capping.todaysViewCount()
            + ", at the daily limit " + capping.atViewLimit());
      }

      @Override
      public void mediateAdapterFinishedDisplaying(HyprMediateAdapter adapter) {
        System.out.println(name + ": finished displaying");
        // Ends the polling loop at the bottom of show.
        finished[0] = true;
      }

      @Override
      public void mediateAdapterErrorOccurred(HyprMediateAdapter adapter, HyprMediateError error) {
        System.out.println(name + ": error: " + error.getMessage());
      }

      @Override
      public void mediateAdapterFailedToDisplay(HyprMediateAdapter adapter,
                                                HyprMediateError error) {
        System.out.println(name + ": failed to display: " + error.getMessage());
        // A display failure also ends the wait, since no finish callback follows it.
        finished[0] = true;
      }
    });
    if (adapter == null) {
      return;
    }
    // The ad SDKs answer later on the main looper, or from a thread of their own.
    shadowOf(getMainLooper()).idle();
    // A final copy for the lambda, because adapter was reassigned and so is not effectively final.
    final HyprMediateAdapter ready = adapter;
    adapter.canShowAd(canShowAd -> {
      System.out.println(name + ": can show an ad " + canShowAd);
      if (canShowAd) {
        ready.showAd(activity);
      } else {
        // With no ad, no display callbacks will come, so the wait is released at once.
        finished[0] = true;
      }
    });
    // Polls for at most 500 rounds of 10 ms, about five seconds. Each round runs queued
    // main-looper work, so callbacks posted from SDK threads are delivered between sleeps.
    for (int i = 0; i < 500 && !finished[0]; i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
  }
}
