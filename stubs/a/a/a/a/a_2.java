// Stand-in for the crash report that the watch sends to the phone: in this one process it goes
// straight to the phone's receiver (d_2).
package a.a.a.a;

import android.content.Context;

public class a_2 {
    private final Context context;
    private Throwable throwable;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Sends the report of this exception. */
    public void a(Throwable throwable) {
        this.throwable = throwable;
        d_2.a(context).receive(this);
    }

    /** The reported exception. */
    public Throwable a() {
        return throwable;
    }
}
