package com.draratix.mediate;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the daily view limit and the library's own preferences file for HyprUserCapping. */
class HyprMediateHelper {
  static final String SHARED_PREFERENCES_NAME = "com.draratix.mediate";

  private final Context context;
  private final Number dailyViewLimit;

  /** A null dailyViewLimit means there is no limit. */
  HyprMediateHelper(Context context, Number dailyViewLimit) {
    this.context = context.getApplicationContext();
    this.dailyViewLimit = dailyViewLimit;
  }

  Number dailyViewLimit() {
    return dailyViewLimit;
  }

  SharedPreferences getSharedPreferences() {
    return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
  }
}
