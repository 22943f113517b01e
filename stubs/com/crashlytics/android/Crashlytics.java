// Stand-in for the crash reporting kit: what it would report is written to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        // Only logs; Crashlytics records it as non-fatal.
        Log.e("CrashReport", "exception", throwable);
    }

    public static void log(String message) {
        Log.i("CrashReport", message);
    }

    public static void setDouble(String key, double value) {
        Log.i("CrashReport", key + " = " + value);
    }
}
