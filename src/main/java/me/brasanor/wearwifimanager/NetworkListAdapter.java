package me.brasanor.wearwifimanager;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import me.brasanor.wifi.WifiNetwork;

/**
 * Shows the activity's list of networks, one row each, with an icon for open or secured.
 */
class NetworkListAdapter extends android.support.wearable.view.s {
    final NetworkListActivity activity;
    final List networks;

    NetworkListAdapter(NetworkListActivity activity, List networks) {
        this.activity = activity;
        this.networks = networks;
    }

    @Override
    public int a() {
        return networks.size();
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup, int i) {
        return new android.support.wearable.view.ab(new MenuItemView(activity));
    }

    @Override
    public void a(RecyclerView.ViewHolder viewHolder, int i) {
        final WifiNetwork network = (WifiNetwork) networks.get(i);
        final int icon = network.secured ? R.drawable.ic_network_secured : R.drawable.ic_network_open;
        ((MenuItemView) viewHolder.itemView).setIconAndText(icon, network.ssid);
    }
}
