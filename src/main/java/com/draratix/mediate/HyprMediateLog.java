/*
 * Static helpers that write debug, info and warning messages to the Android log under one shared
 * tag.
 */
package com.draratix.mediate;

import android.util.Log;

class HyprMediateLog {
  static final String TAG = "HyprMediate";

  static void d(String message) {
    Log.d(TAG, message);
  }

  static void i(String message) {
    Log.i(TAG, message);
  }

  static void w(String message) {
    Log.w(TAG, message);
  }
}
