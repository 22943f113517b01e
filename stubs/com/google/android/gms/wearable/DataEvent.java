// Stand-in for Google Play services' DataEvent: a changed data item.
package com.google.android.gms.wearable;

/**
 * There is no event type: every event here is a change.
 */
public class DataEvent {
    private final DataItem item;

    DataEvent(DataItem item) {
        this.item = item;
    }

    public DataItem getDataItem() {
        return item;
    }
}
