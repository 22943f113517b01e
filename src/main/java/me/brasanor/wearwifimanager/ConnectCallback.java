/*
 * Sends a connect request for one network through the activity's Play services client when run;
 * the client is read at run time, not when the callback is built.
 */
package me.brasanor.wearwifimanager;

import me.brasanor.wifi.WifiNetwork;

final class ConnectCallback implements Runnable {
    final NetworkListActivity activity;
    final WifiNetwork network;

    ConnectCallback(NetworkListActivity activity, WifiNetwork network) {
        this.activity = activity;
        this.network = network;
    }

    @Override
    public void run() {
        activity.sendConnectRequest(activity.apiClient, network);
    }
}
