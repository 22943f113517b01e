package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.ProgressBar;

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
public class NetworkListActivity extends Activity implements android.support.wearable.view.t,
        com.google.android.gms.common.api.q, com.google.android.gms.wearable.h {

    WearableListView wearableList;
    NetworkListAdapter adapter;
    ProgressBar progressBar;
    com.google.android.gms.common.api.n apiClient;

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
        wearableList = (WearableListView) findViewById(android.R.id.list);
        progressBar = (ProgressBar) findViewById(android.R.id.progress);

        adapter = new NetworkListAdapter(this, this.networks);
        wearableList.setAdapter(adapter);
        wearableList.setClickListener(this);

        apiClient = new com.google.android.gms.common.api.o(this)
                .a(this)
                .a(com.google.android.gms.wearable.aa.l)
                .b();
        apiClient.b();
        PreferenceInjector.inject(this);
    }

    @Override
    protected void onDestroy() {
        // The data listener added in a(Bundle) is removed only while the client is connected.
        if (apiClient != null && apiClient.e()) {
            com.google.android.gms.wearable.aa.a.b(apiClient, this);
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
    final void sendConnectRequest(com.google.android.gms.common.api.n client, WifiNetwork network) {
        // Every connected node gets the same payload. With no nodes, nothing is sent, but the
        // follow-up is still posted.
        com.google.android.gms.wearable.v nodes = com.google.android.gms.wearable.aa.d.b(client).a();

        for (com.google.android.gms.wearable.t node : nodes.b()) {
            com.google.android.gms.wearable.aa.c.a(client, node.a(), "/connect_to", network.toDataMap().a());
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
                adapter.e(i);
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
                adapter.d(i);
            } else {
                networks.remove(oldNetworkIndex);
                networks.add(i, newNetwork);
                // Removing and reinserting at the same index keeps the order but stores the newer
                // scan object.
                if (oldNetworkIndex == i) { // Update
                    adapter.c(oldNetworkIndex);
                } else { // Move
                    adapter.a(oldNetworkIndex, i);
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
    public void a(android.support.wearable.view.ab item) {

        // apEnabled follows the hotspot_enabled preference, so connecting is refused while the
        // hotspot is on.
        if(apEnabled) {
            NoticeHelper.showMessage(this, R.string.error_hotspot_on);
        } else {
            // The holder's position indexes networks directly, which relies on the list and the
            // adapter agreeing.
            WifiNetwork network = (WifiNetwork) networks.get(item.d());
            if (network.canConnect(this)) {
                connectToNetwork(network);
            } else {
                NoticeHelper.showMessage(this, R.string.error_secured_network);
            }
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int cause) {
    }

    @Override
    public void a(Bundle connectionHint) {
        // Listens for data events and waits for the networks to arrive
        com.google.android.gms.wearable.aa.a.a(apiClient, this);
        showLoading();
    }

    @Override
    public void a(com.google.android.gms.wearable.j dataEvents) {
        for (com.google.android.gms.wearable.i event : dataEvents) {
            handleDataEvent(event.b());
        }
    }

    /**
     * Handles data events.
     *
     *<p>Only network scan results are handled.
     *
     * @param event the received data item
     */
    private void handleDataEvent(com.google.android.gms.wearable.k event) {
        com.google.android.gms.wearable.o eventHolder = com.google.android.gms.wearable.o.a(event);

        // The path is compared without regard to case. Other data items are ignored.
        if (eventHolder.a().getPath().equalsIgnoreCase("/scan_result")) {
            // updateNetworkList sorts this list in place.
            final List scannedNetworks = WifiNetwork.fromBytes(eventHolder.b());
            updateNetworkList(scannedNetworks);
        }
    }

}
