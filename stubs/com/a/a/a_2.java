// Stand-in for the crash reporting kit: what it would report is written to the log.
package com.a.a;

import android.util.Log;

public class a_2 {
    /** logException */
    public static void a(Throwable throwable) {
        Log.e("CrashReport", "exception", throwable);
    }

    /** log */
    public static void a(String message) {
        Log.i("CrashReport", message);
    }

    /** setDouble */
    public static void a(String key, double value) {
        Log.i("CrashReport", key + " = " + value);
    }
}
