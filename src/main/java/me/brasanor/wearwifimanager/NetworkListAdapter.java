/*
 * Adapts the activity's network list to the watch list. It builds a plain MenuItemView for every
 * row and binds the network's ssid with an open or secured icon.
 */
package me.brasanor.wearwifimanager;

import android.support.v7.widget.RecyclerView;
import android.support.wearable.view.WearableListView;
import android.view.ViewGroup;

import java.util.List;

import me.brasanor.wifi.WifiNetwork;

/**
 * Shows the activity's list of networks, one row each, with an icon for open or secured.
 */
class NetworkListAdapter extends WearableListView.Adapter {
    final NetworkListActivity activity;
    /**
     * This is the caller's list itself, not a copy; after it changes, notifyDataSetChanged must be
     * called for the rows to rebind.
     */
    final List networks;

    NetworkListAdapter(NetworkListActivity activity, List networks) {
        this.activity = activity;
        this.networks = networks;
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WearableListView.ViewHolder(new MenuItemView(activity));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The list is raw, so entries are cast here and must all be WifiNetwork.
        final WifiNetwork network = (WifiNetwork) networks.get(i);
        final int icon = network.secured ? R.drawable.ic_network_secured : R.drawable.ic_network_open;
        ((MenuItemView) viewHolder.itemView).setIconAndText(icon, network.ssid);
    }
}
