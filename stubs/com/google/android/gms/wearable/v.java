// Stand-in for Google Play services' NodeApi.GetConnectedNodesResult.
package com.google.android.gms.wearable;

import java.util.List;

public class v {
    private final List<t> nodes;

    v(List<t> nodes) {
        this.nodes = nodes;
    }

    /** getNodes */
    public List<t> b() {
        return nodes;
    }
}
