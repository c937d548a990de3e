/*
 * Records each delegate callback as a short string in calls, with the error message where there is
 * one. Tests can then compare a whole sequence with one equals check.
 */
package com.draratix.mediate;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The mediation core's side in the tests: writes down each callback, and where it ran. */
class RecordingDelegate implements HyprMediateAdapterDelegate {
  final List<String> calls = new ArrayList<>();

  /**
   * Synchronized because SDKs may call back from their own threads. A call made off the main
   * looper gets a suffix, so an equality check also proves where each call ran.
   */
  private synchronized void record(String call) {
    calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : call + " off main thread");
  }

  @Override
  public void mediateAdapterFailedToInitializeWithError(HyprMediateAdapter adapter, String message) {
    record("failed to initialize: " + message);
  }

  @Override
  public void mediateStartedDisplaying(HyprMediateAdapter adapter) {
    record("started");
  }

  @Override
  public void mediateAdapterRewardReceived(HyprMediateAdapter adapter) {
    record("reward");
  }

  @Override
  public void mediateAdapterFinishedDisplaying(HyprMediateAdapter adapter) {
    record("finished");
  }

  @Override
  public void mediateAdapterErrorOccurred(HyprMediateAdapter adapter, HyprMediateError error) {
    record("error: " + error.getMessage());
  }

  @Override
  public void mediateAdapterFailedToDisplay(HyprMediateAdapter adapter, HyprMediateError error) {
    record("failed to display: " + error.getMessage());
  }
}
