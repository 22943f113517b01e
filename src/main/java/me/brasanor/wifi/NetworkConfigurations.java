/*
 * Caches the device's configured Wi-Fi networks in one static list shared by all callers. refresh
 * reloads the list, and getNetworkId loads it only if it was never loaded, so configuration
 * changes show up only after an explicit refresh. Both methods lock on the class.
 */
package me.brasanor.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The networks configured on this device, as last loaded from WifiManager.
 */
public class NetworkConfigurations {
    private static List<WifiConfiguration> configuredNetworks = null;

    public static synchronized void refresh(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final List<WifiConfiguration> networks = wifiManager.getConfiguredNetworks();
        // WifiManager answers null while Wi-Fi is off.
        configuredNetworks = (networks != null) ? networks : new ArrayList<WifiConfiguration>();
    }

    /**
     * Returns the configured network id for the network's SSID, or -1 when it is not configured.
     */
    public static synchronized int getNetworkId(Context context, WifiNetwork network) {
        if (configuredNetworks == null) {
            refresh(context);
        }
        // Configured SSIDs are quoted.
        final String quotedSsid = "\"" + network.ssid + "\"";
        for (WifiConfiguration config : configuredNetworks) {
            if (quotedSsid.equals(config.SSID)) {
                return config.networkId;
            }
        }
        return -1;
    }
}
