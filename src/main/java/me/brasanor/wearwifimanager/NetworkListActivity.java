package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.brasanor.preferenceinjector.InjectPreference;
import me.brasanor.preferenceinjector.PreferenceInjector;
import me.brasanor.wifi.WifiNetwork;

/**
 * Lists the networks received as "/scan_result" data items and sends the chosen one to every
 * connected node on "/connect_to".
 */
public class NetworkListActivity extends Activity implements WearableListView.ClickListener,
        GoogleApiClient.ConnectionCallbacks, DataApi.DataListener {

    WearableListView wearableList;
    NetworkListAdapter adapter;
    ProgressBar progressBar;
    GoogleApiClient apiClient;

    @InjectPreference(listen = true, value = "hotspot_enabled")
    boolean apEnabled = false;

    /**
     * Each change to this list is paired with an adapter notification at the same index, so rows
     * and data stay aligned.
     */
    private final ArrayList networks = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_list);
        wearableList = findViewById(android.R.id.list);
        progressBar = findViewById(android.R.id.progress);

        adapter = new NetworkListAdapter(this, this.networks);
        wearableList.setAdapter(adapter);
        wearableList.setClickListener(this);

        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Wearable.API)
                .build();
        apiClient.connect();
        PreferenceInjector.inject(this);
    }

    @Override
    protected void onDestroy() {
        // The data listener added in onConnected is removed only while the client is connected.
        if (apiClient != null && apiClient.isConnected()) {
            Wearable.DataApi.removeListener(apiClient, this);
        }
        PreferenceInjector.stopListening(this);
        super.onDestroy();
    }

    /**
     * Shows the connect notice for the given network.
     *
     * @param network The network configuration to connect to
     */
    private void connectToNetwork(final WifiNetwork network) {
        NoticeHelper.showNotice(this, getString(R.string.success_connect), new ConnectCallback(this, network));
    }

    /**
     * Sends the given network to every connected node, then posts a follow-up shortly after.
     */
    final void sendConnectRequest(GoogleApiClient client, WifiNetwork network) {
        // Every connected node gets the same payload. With no nodes, nothing is sent, but the
        // follow-up is still posted.
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(client).await();

        for (Node node : nodes.getNodes()) {
            Wearable.MessageApi.sendMessage(client, node.getId(), "/connect_to", network.toDataMap().toByteArray());
        }
        // Runs half a second after the requests are handed off.
        wearableList.postDelayed(new AfterConnectRunnable(this), 500L);
    }

    /**
     * A network in the provided list will either be:
     * <ul>
     *     <li>Updated</li>
     *     <li>Added to an unoccupied index, care being taken to occupy the correct index</li>
     *     <li>Removed</li>
     *     <li>Moved</li>
     * </ul>
     *
     * @param updatedNetworks the list of available Wifi networks. Warning,
     *                        sorts the list.
     */
    private synchronized void updateNetworkList(final List updatedNetworks) {
        // Synchronized so two scan results cannot edit the list at the same time. Sorting first
        // and removing stale entries before the diff leaves the list holding exactly the new
        // networks in comparator order.
        Collections.sort(updatedNetworks, new NetworkComparator(this));
        removeMissingNetworks(updatedNetworks);

        updateNetworks(updatedNetworks);
        showList();
    }

    /**
     * Applies the changes to the list. On failure, replaces all networks at once
     * and reports the error.
     */
    private void updateNetworks(final List updatedNetworks) {
        try {
            applyNetworkDiff(updatedNetworks);
        } catch (final Exception e) {
            // Replaces the whole list so it matches the scan even if the diff stopped part way,
            // then reloads every row.
            networks.clear();
            networks.addAll(updatedNetworks);
            runOnUiThread(new ReloadListRunnable(this));
            a.a.a.a.a_2.a(this).a(e);
        }
    }

    /**
     * Removes the networks that are no longer in the given list.
     *
     * @param updatedNetworks a sorted list of {@link WifiNetwork}
     */
    private void removeMissingNetworks(final List updatedNetworks) {
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = networks.size() - 1; i >= 0; i--) {
            WifiNetwork currentNetwork = (WifiNetwork) networks.get(i);
            // Presence is decided by WifiNetwork.equals, both here and in indexOf during the diff.
            if (updatedNetworks.contains(currentNetwork) == false) {
                networks.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    private void showList() {
        runOnUiThread(new ShowListRunnable(this));
    }

    /**
     * Displays a loading indicator while waiting for the list of networks.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        wearableList.setVisibility(View.GONE);

        new LoadingThread(this).start();
    }

    /**
     * Places new entry i at index i, so everything below i is final. Example: old [A,B,C], new
     * sorted [B,D,A]. C is removed first, giving [A,B]. B moves from 1 to 0, giving [B,A]. D is
     * inserted at 1, giving [B,D,A]. A is updated in place at 2.
     */
    private void applyNetworkDiff(List newNetworks) {
        for (int i = 0; i < newNetworks.size(); i++) {
            final WifiNetwork newNetwork = (WifiNetwork)newNetworks.get(i);
            final int oldNetworkIndex = networks.indexOf(newNetwork);

            if (oldNetworkIndex == -1) { // It's a new network, insert it
                networks.add(i, newNetwork);
                adapter.notifyItemInserted(i);
            } else {
                networks.remove(oldNetworkIndex);
                networks.add(i, newNetwork);
                // Removing and reinserting at the same index keeps the order but stores the newer
                // scan object.
                if (oldNetworkIndex == i) { // Update
                    adapter.notifyItemChanged(oldNetworkIndex);
                } else { // Move
                    adapter.notifyItemMoved(oldNetworkIndex, i);
                }
            }
        }
    }

    /**
     * Responsible for connecting to the selected network
     *
     * @param item The view holder for the selected list item
     */
    @Override
    public void onClick(WearableListView.ViewHolder item) {

        // apEnabled follows the hotspot_enabled preference, so connecting is refused while the
        // hotspot is on.
        if(apEnabled) {
            NoticeHelper.showMessage(this, R.string.error_hotspot_on);
        } else {
            // The holder's position indexes networks directly, which relies on the list and the
            // adapter agreeing.
            WifiNetwork network = (WifiNetwork) networks.get(item.getAdapterPosition());
            if (network.canConnect(this)) {
                connectToNetwork(network);
            } else {
                NoticeHelper.showMessage(this, R.string.error_secured_network);
            }
        }
    }

    @Override
    public void onTopEmptyRegionClick() {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Listens for data events and waits for the networks to arrive
        Wearable.DataApi.addListener(apiClient, this);
        showLoading();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            handleDataEvent(event.getDataItem());
        }
    }

    /**
     * Handles data events.
     *
     *<p>Only network scan results are handled.
     *
     * @param event the received data item
     */
    private void handleDataEvent(DataItem event) {
        DataMapItem eventHolder = DataMapItem.fromDataItem(event);

        // The path is compared without regard to case. Other data items are ignored.
        if (eventHolder.getUri().getPath().equalsIgnoreCase("/scan_result")) {
            // updateNetworkList sorts this list in place.
            final List scannedNetworks = WifiNetwork.getNetworkList(eventHolder.getDataMap());
            updateNetworkList(scannedNetworks);
        }
    }

}
