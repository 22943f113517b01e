// Stand-in for Google Play services' MessageApi: a message goes to its node's listener service.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

public class MessageApi {
    /**
     * Returns nothing and silently drops a message to an unknown node.
     */
    public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        final WearableListenerService node = Wearable.nodes.get(nodeId);
        if (node != null) {
            Wearable.onMainLooper(() -> node.onMessageReceived(new MessageEvent(path, data)));
        }
    }
}
