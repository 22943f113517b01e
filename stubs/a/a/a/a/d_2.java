// Stand-in for the phone's receiver of crash reports from the watch: hands each to its listener.
package a.a.a.a;

import android.content.Context;

public class d_2 {
    private static final d_2 instance = new d_2();
    private e listener;

    public static d_2 a(Context context) {
        return instance;
    }

    /** Sets the listener that gets each report. */
    public void a(e listener) {
        this.listener = listener;
    }

    void receive(a_2 report) {
        if (listener != null) {
            listener.a(report);
        }
    }
}
