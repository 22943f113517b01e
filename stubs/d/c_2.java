// Stand-in for a library's start-up call: it does nothing here.
package d;

import android.content.Context;

public class c_2 {
    public static void a(Context context) {
    }
}
