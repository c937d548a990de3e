/*
 * Static helpers the adapter tests share. They build an activity with or without the debuggable
 * flag, build config maps, and check rejected configs. They also read canShowAd synchronously, run
 * the main looper, search the log, and run code on another thread to catch what it throws.
 */
package com.draratix.mediate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** What the tests do as the mediation core would. */
final class TestSupport {
  private TestSupport() {
  }

  static Activity activity(boolean debuggable) {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ApplicationInfo info = activity.getApplicationInfo();
    // Sets or clears only the debuggable bit and keeps the other flags. HyprMediateAdaptersTest
    // expects the throw off the main thread only with the bit set.
    info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE
        : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    return activity;
  }

  static Map<String, Object> config(Object... keysAndValues) {
    Map<String, Object> config = new HashMap<>();
    // Arguments alternate key, then value. An odd count throws ArrayIndexOutOfBoundsException, and
    // a non-String key throws ClassCastException.
    for (int i = 0; i < keysAndValues.length; i += 2) {
      config.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return config;
  }

  /** Each config, followed by its message, makes init tell the delegate and return null. */
  @SuppressWarnings("unchecked")
  static void assertEachConfigFails(HyprMediateAdapter adapter, String prefix,
                                    Object... configsAndMessages) {
    for (int i = 0; i < configsAndMessages.length; i += 2) {
      // A fresh delegate and a fresh activity for each config, so each list holds only that init's
      // failure.
      RecordingDelegate delegate = new RecordingDelegate();
      assertNull(adapter.init(activity(false), (Map<String, Object>) configsAndMessages[i], "user1",
          delegate));
      assertEquals(List.of("failed to initialize: " + prefix + " could not initialize - "
          + configsAndMessages[i + 1]), delegate.calls);
    }
  }

  static boolean canShowAd(HyprMediateAdapter adapter) {
    AtomicReference<Boolean> answer = new AtomicReference<>();
    adapter.canShowAd(answer::set);
    // Unboxing null throws NullPointerException. A canShowAd that answers only later therefore
    // fails the test here instead of returning a wrong answer.
    return answer.get();
  }

  static void idle() {
    shadowOf(getMainLooper()).idle();
  }

  /** Idles the main looper until the delegate has heard the given number of calls. */
  static void idleUntil(RecordingDelegate delegate, int calls) throws InterruptedException {
    // At most 500 rounds of 10 ms, about five seconds. It gives up silently, so the caller's
    // assertions catch any shortfall.
    for (int i = 0; i < 500 && delegate.calls.size() < calls; i++) {
      Thread.sleep(10);
      idle();
    }
  }

  static boolean logged(String tag, String message) {
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
  }

  static Throwable offMainThread(Runnable runnable) throws InterruptedException {
    AtomicReference<Throwable> thrown = new AtomicReference<>();
    // Only RuntimeException is caught. An Error such as AssertionError ends the thread uncaught,
    // and null is returned.
    Thread thread = new Thread(() -> {
      try {
        runnable.run();
      } catch (RuntimeException e) {
        thrown.set(e);
      }
    });
    thread.start();
    // join makes the run finish before the result is read.
    thread.join();
    return thrown.get();
  }
}
