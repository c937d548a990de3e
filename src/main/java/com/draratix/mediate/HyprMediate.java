package com.draratix.mediate;

public class HyprMediate {
  /** The library's version number, sent on to the ad networks that ask for it. */
  private static final int VERSION = 1;

  private static HyprMediate _instance;

  /** Answers whether an adapter has an ad to show. */
  public interface CanShowAdCallback {
    void OnResult(boolean canShowAd);
  }

  public static synchronized HyprMediate getInstance() {
    if (_instance == null) {
      _instance = new HyprMediate();
    }
    return _instance;
  }

  public int version() {
    return VERSION;
  }
}
