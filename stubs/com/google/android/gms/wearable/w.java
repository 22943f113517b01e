// Stand-in for Google Play services' PutDataMapRequest.
package com.google.android.gms.wearable;

public class w {
    private final String path;
    private final n map = new n();

    private w(String path) {
        this.path = path;
    }

    /** create */
    public static w a(String path) {
        return new w(path);
    }

    /** getDataMap */
    public n a() {
        return map;
    }

    /** asPutDataRequest */
    public k b() {
        return new k(path, map.a());
    }
}
