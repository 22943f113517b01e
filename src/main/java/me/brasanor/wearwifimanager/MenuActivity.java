/*
 * Builds the watch's main menu list in code and connects a Play services client; each time the
 * client connects, it sends "/launch" to every connected node. Taps on rows 0 and 2 send a message
 * to the phones, while rows 1 and 3 open the network list and settings screens. The adapter
 * listens to preferences until onDestroy stops it.
 */
package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

/**
 * The watch app's start: the main menu. Tells the phone that the watch app was launched.
 */
public class MenuActivity extends Activity implements WearableListView.ClickListener,
        GoogleApiClient.ConnectionCallbacks {

    MainMenuAdapter adapter;
    GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WearableListView wearableList = new WearableListView(this);
        adapter = new MainMenuAdapter(this);
        wearableList.setAdapter(adapter);
        wearableList.setClickListener(this);
        setContentView(wearableList);

        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Wearable.API)
                .build();
        // connect returns at once; the "/launch" message goes out from onConnected once the
        // connection is made.
        apiClient.connect();
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's preference listening before the activity goes away, so changes no
        // longer reach a destroyed screen.
        adapter.stopPreferenceListening();
        super.onDestroy();
    }

    /**
     * Sends the path, with no data, to every connected node, on a thread of its own.
     */
    private void sendMessage(final String path) {
        // A new thread is needed because await blocks until the node list is ready; each call
        // starts one.
        new Thread(() -> {
            NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(apiClient).await();

            for (Node node : nodes.getNodes()) {
                Wearable.MessageApi.sendMessage(apiClient, node.getId(), path, null);
            }
        }).start();
    }

    @Override
    public void onClick(WearableListView.ViewHolder item) {
        // With no flag, the phone flips the current Wi-Fi or hotspot state.
        switch (item.getAdapterPosition()) {
            case 0:
                sendMessage("/enable_wifi");
                break;
            case 1:
                startActivity(new Intent(this, NetworkListActivity.class));
                break;
            case 2:
                sendMessage("/enable_hotspot");
                break;
            case 3:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onTopEmptyRegionClick() {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        sendMessage("/launch");
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
