// Stand-in for Google Play services' DataEvent: a changed data item.
package com.google.android.gms.wearable;

public class i {
    private final k item;

    i(k item) {
        this.item = item;
    }

    /** getDataItem */
    public k b() {
        return item;
    }
}
