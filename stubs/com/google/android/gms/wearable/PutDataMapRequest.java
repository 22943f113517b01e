// Stand-in for Google Play services' PutDataMapRequest.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final String path;
    private final DataMap map = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return map;
    }

    /**
     * Returns a DataItem, not a PutDataRequest.
     */
    public DataItem asPutDataRequest() {
        return new DataItem(path, map.toByteArray());
    }
}
