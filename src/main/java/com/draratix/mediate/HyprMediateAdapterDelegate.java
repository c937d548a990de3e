package com.draratix.mediate;

/**
 * What an adapter tells the mediation core, which hands it in through
 * {@link HyprMediateAdapter#init}.
 */
public interface HyprMediateAdapterDelegate {
  void mediateAdapterFailedToInitializeWithError(HyprMediateAdapter adapter, String message);

  void mediateStartedDisplaying(HyprMediateAdapter adapter);

  void mediateAdapterRewardReceived(HyprMediateAdapter adapter);

  void mediateAdapterFinishedDisplaying(HyprMediateAdapter adapter);

  void mediateAdapterErrorOccurred(HyprMediateAdapter adapter, HyprMediateError error);

  void mediateAdapterFailedToDisplay(HyprMediateAdapter adapter, HyprMediateError error);
}
