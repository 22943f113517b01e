/*
 * Sorts networks for the list using canConnect, which may load the device's configured networks on
 * first use.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;

import java.util.Comparator;

import me.brasanor.wifi.WifiNetwork;

/**
 * Networks that can be joined come first, then the stronger signal, then by SSID.
 */
class NetworkComparator implements Comparator<WifiNetwork> {
    final Context context;

    NetworkComparator(Context context) {
        this.context = context;
    }

    @Override
    public int compare(WifiNetwork first, WifiNetwork second) {
        final boolean firstCanConnect = first.canConnect(context);
        if (firstCanConnect != second.canConnect(context)) {
            return firstCanConnect ? -1 : 1;
        }
        // Levels are in dBm, so -50 comes before -70. Two joinable networks at equal level fall
        // back to ssid, where compareTo puts "Cafe" before "Home" and capitals before lowercase.
        if (first.level != second.level) {
            return (first.level > second.level) ? -1 : 1;
        }
        return first.ssid.compareTo(second.ssid);
    }
}
