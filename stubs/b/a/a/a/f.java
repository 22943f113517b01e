// Stand-in for the crash reporting set-up, which starts its kits: here it only logs.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class f {
    /** with */
    public static void a(Context context, Object... kits) {
        Log.i("CrashReport", "started with " + kits.length + " kit(s)");
    }
}
