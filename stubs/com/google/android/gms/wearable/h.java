// Stand-in for Google Play services' DataApi.DataListener.
package com.google.android.gms.wearable;

public interface h {
    /** onDataChanged */
    void a(j dataEvents);
}
