// Stand-in for a rate-this-app prompt: it never shows.
package a.a.b;

import android.content.Context;

public class a_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }

    public a_2 a(int launches) {
        return this;
    }

    public a_2 a(n option) {
        return this;
    }

    public void a() {
    }
}
