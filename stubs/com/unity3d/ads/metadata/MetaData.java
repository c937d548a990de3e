// Stand-in for the Unity Ads SDK, which no registry here serves: metadata of one category that
// commit() would send to Unity's server; here it is logged instead.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
  private final String category;
  private final Map<String, String> entries = new LinkedHashMap<>();

  MetaData(Context context, String category) {
    this.category = category;
  }

  void set(String key, String value) {
    entries.put(key, value);
  }

  public void commit() {
    Log.d("UnityAds", "metadata " + category + " " + entries);
  }
}
