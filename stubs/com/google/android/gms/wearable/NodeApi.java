// Stand-in for Google Play services' NodeApi: the connected nodes are the created listener
// services.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;

public class NodeApi {
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        final List<Node> connected = new ArrayList<>();
        // Includes this process's own services, whereas the real list leaves out the local node.
        for (String id : Wearable.nodes.keySet()) {
            connected.add(new Node(id));
        }
        return new PendingResult<>(new GetConnectedNodesResult(connected));
    }

    public static class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }
}
