// Stand-in for the crash reporting set-up, which starts its kits: here it only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        Log.i("CrashReport", "started with " + kits.length + " kit(s)");
    }
}
