/*
 * Enforces a per-device daily cap on ad views, keeping a count and the day it belongs to in the
 * helper's shared preferences. A stored count from any other day reads as zero, so the cap resets
 * on the first read after the date changes. Every entry point checks that it runs on the main
 * looper.
 */
package com.draratix.mediate;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class HyprUserCapping {
    static final String VIEW_COUNT = "VIEW_COUNT";
    static final String VIEW_DAY = "VIEW_DAY";
    HyprMediateHelper helper;

    HyprUserCapping(HyprMediateHelper helper) {
        this.helper = helper;
    }

    /**
     * Month, day and two-digit year in the default time zone. Only equality with the stored value
     * matters, so any change of day starts a new count.
     */
    private static String getFormattedDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("MMddyy", Locale.US);
        return formatter.format(new Date());
    }

    boolean atViewLimit() {
        HyprUtilities.getInstance().assertMyLooperIsMainLooper();

        Number dailyViewLimit = helper.dailyViewLimit();
        String dailyViewLimitText = (dailyViewLimit != null) ? dailyViewLimit.toString() : "unlimited";
        HyprMediateLog.d("dailyViewLimit is " + dailyViewLimitText +
                ", todaysViewCount is " + todaysViewCount());

        if (dailyViewLimit != null) {
            int countToday = todaysViewCount();
            // intValue truncates, so a limit of 2.9 acts as 2. A limit of 3 with 3 views today
            // returns true, and with 2 views returns false. A limit of 0 always returns true.
            if (dailyViewLimit.intValue() <= countToday) {
                HyprMediateLog.d("This device is at the daily limit.");
                return true;
            } else {
                HyprMediateLog.d("This device has not reached the daily limit.");
            }
        } else {
            HyprMediateLog.d("There is no daily view limit.");
        }
        return false;
    }

    void incrementTodaysViewCount() {
        HyprUtilities.getInstance().assertMyLooperIsMainLooper();

        // The read goes through todaysViewCount, so the first view of a new day writes 1. Date and
        // count are written in one edit so they stay paired.
        int newViewCount = todaysViewCount() + 1;
        String todaysDate = getFormattedDate();
        SharedPreferences sharedPrefs = helper.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(VIEW_DAY, todaysDate);
        editor.putInt(VIEW_COUNT, newViewCount);
        editor.apply();
    }

    int todaysViewCount() {
        HyprUtilities.getInstance().assertMyLooperIsMainLooper();

        SharedPreferences sharedPrefs = helper.getSharedPreferences();
        String todaysDate = getFormattedDate();
        String storedDate = sharedPrefs.getString(VIEW_DAY, null);
        if (todaysDate.equals(storedDate)) {
            return sharedPrefs.getInt(VIEW_COUNT, 0);
        } else {
            return 0;
        }
    }
}
