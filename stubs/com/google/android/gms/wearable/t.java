// Stand-in for Google Play services' Node: a connected device.
package com.google.android.gms.wearable;

public class t {
    private final String id;

    t(String id) {
        this.id = id;
    }

    /** getId */
    public String a() {
        return id;
    }
}
