// Stand-in for Google Play services' GoogleApiClient.Builder.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class o {
    private final List<q> callbacks = new ArrayList<>();

    public o(Context context) {
    }

    /** addConnectionCallbacks */
    public o a(q callback) {
        callbacks.add(callback);
        return this;
    }

    /** addApi: the in-process data layer serves every API. */
    public o a(Object api) {
        return this;
    }

    /** build */
    public n b() {
        return new n(callbacks);
    }
}
