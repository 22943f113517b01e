// Stand-in for Google Play services' MessageEvent.
package com.google.android.gms.wearable;

public class r {
    private final String path;
    private final byte[] data;

    r(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /** getPath */
    public String a() {
        return path;
    }

    /** getData */
    public byte[] b() {
        return data;
    }
}
