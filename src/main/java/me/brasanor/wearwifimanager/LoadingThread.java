/*
 * Runs on its own thread because it waits for the list of connected nodes. It then sends
 * "/start_scan" with no data to each node, without waiting for delivery.
 */
package me.brasanor.wearwifimanager;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

/**
 * Asks every connected phone for a scan; its results arrive as a "/scan_result" data item.
 */
final class LoadingThread extends Thread {
    final NetworkListActivity activity;

    LoadingThread(NetworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(activity.apiClient).await();

        // With no connected node, nothing is sent.
        for (Node node : nodes.getNodes()) {
            Wearable.MessageApi.sendMessage(activity.apiClient, node.getId(), "/start_scan", null);
        }
    }
}
