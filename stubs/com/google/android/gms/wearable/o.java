// Stand-in for Google Play services' DataMapItem: a data item read as a data map.
package com.google.android.gms.wearable;

import android.net.Uri;

public class o {
    private final k item;

    private o(k item) {
        this.item = item;
    }

    /** fromDataItem */
    public static o a(k item) {
        return new o(item);
    }

    /** getUri */
    public Uri a() {
        return item.getUri();
    }

    /** getDataMap */
    public n b() {
        return n.a(item.getData());
    }
}
