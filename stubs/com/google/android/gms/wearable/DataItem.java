// Stand-in for Google Play services' DataItem (and the PutDataRequest that makes one): a path and
// its bytes.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    private final byte[] data;

    DataItem(String path, byte[] data) {
        // The URI has no node id as its host, unlike real wear URIs.
        this.uri = new Uri.Builder().scheme("wear").path(path).build();
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }
}
