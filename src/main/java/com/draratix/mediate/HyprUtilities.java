/*
 * A process-wide helper that holds the switch deciding whether failed assertions throw, and reads
 * the app's debuggable flag.
 */
package com.draratix.mediate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.annotation.NonNull;

class HyprUtilities {
    private static HyprUtilities _instance;

    private boolean _canThrowException = false;

    /**
     * Creates the single instance lazily. The method is synchronized so that concurrent first
     * calls share one object.
     */
    static synchronized HyprUtilities getInstance() {
        if (_instance == null) {
            _instance = new HyprUtilities();
        }
        return _instance;
    }

    static boolean isAppDebuggable(@NonNull Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A false condition throws only after setCanThrowException(true); otherwise it is silently
     * ignored.
     */
    void Assert(boolean expectTrue, String message) {
        if (!expectTrue && _canThrowException) {
            throw new RuntimeException(message);
        }
    }

    void assertMyLooperIsMainLooper() {
        Assert(Looper.getMainLooper().equals(Looper.myLooper()), "expected myLooper to be mainLooper");
    }

    boolean getCanThrowException() {
        return _canThrowException;
    }

    void setCanThrowException(boolean canThrowException) {
        _canThrowException = canThrowException;
    }
}
