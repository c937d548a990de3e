/*
 * Tests that HyprUserCapping counts today's views in the library's preferences file and compares
 * the count with the helper's daily limit. A null limit means no limit.
 */
package com.draratix.mediate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HyprUserCappingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void todaysViewsAreCountedUpToTheDailyLimit() {
    HyprUserCapping capping = new HyprUserCapping(new HyprMediateHelper(context, 2));

    capping.incrementTodaysViewCount();
    assertEquals(1, capping.todaysViewCount());
    assertFalse(capping.atViewLimit());
    capping.incrementTodaysViewCount();

    // Reads the stored count straight from the preferences file named in HyprMediateHelper. This
    // shows the count is persisted, not only held in the object.
    assertEquals(2, context.getSharedPreferences("com.draratix.mediate", Context.MODE_PRIVATE)
        .getInt(HyprUserCapping.VIEW_COUNT, 0));
    assertEquals(2, capping.todaysViewCount());
    assertTrue(capping.atViewLimit());
  }

  @Test
  public void aNewDayStartsAtZeroAndNoLimitIsNeverReached() {
    HyprMediateHelper helper = new HyprMediateHelper(context, null);
    // Seeds an old day with five views. The count must restart at zero because the stored day is
    // not today.
    helper.getSharedPreferences().edit()
        .putString(HyprUserCapping.VIEW_DAY, "010100").putInt(HyprUserCapping.VIEW_COUNT, 5).apply();
    HyprUserCapping capping = new HyprUserCapping(helper);

    assertEquals(0, capping.todaysViewCount());
    capping.incrementTodaysViewCount();
    assertEquals(1, capping.todaysViewCount());
    assertFalse(capping.atViewLimit());
  }
}
