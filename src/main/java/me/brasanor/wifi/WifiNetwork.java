/*
 * Builds a network from a ScanResult on the phone or from a DataMap on the watch. toDataMap and
 * the list helpers move it between the two under the keys "ssid", "bssid", "level", "secured" and
 * "networks". Equality uses only ssid and bssid, so the same access point at a new signal level
 * counts as equal.
 */
package me.brasanor.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A scanned Wi-Fi network, as it travels from the phone to the watch in a data map.
 */
public class WifiNetwork {
    public final String ssid;
    public final String bssid;
    public final int level;
    public final boolean secured;

    public WifiNetwork(ScanResult result) {
        ssid = result.SSID;
        bssid = result.BSSID;
        level = result.level;
        // Capabilities text naming WEP, PSK, EAP or SAE counts as secured: "[WPA2-PSK-CCMP]" is
        // secured, while "[ESS]" is open.
        secured = result.capabilities.matches(".*(WEP|PSK|EAP|SAE).*");
    }

    public WifiNetwork(DataMap data) {
        ssid = data.getString("ssid");
        bssid = data.getString("bssid");
        level = data.getInt("level");
        secured = data.getBoolean("secured");
    }

    public DataMap toDataMap() {
        final DataMap data = new DataMap();
        data.putString("ssid", ssid);
        data.putString("bssid", bssid);
        data.putInt("level", level);
        data.putBoolean("secured", secured);
        return data;
    }

    public static void putNetworkList(DataMap data, List<WifiNetwork> networks) {
        final ArrayList<DataMap> maps = new ArrayList<>();
        for (WifiNetwork network : networks) {
            maps.add(network.toDataMap());
        }
        data.putDataMapArrayList("networks", maps);
    }

    /**
     * Reverses putNetworkList and keeps the order of the stored list.
     */
    public static ArrayList<WifiNetwork> getNetworkList(DataMap data) {
        final ArrayList<WifiNetwork> networks = new ArrayList<>();
        for (DataMap map : data.getDataMapArrayList("networks")) {
            networks.add(new WifiNetwork(map));
        }
        return networks;
    }

    /**
     * Open networks can always be joined; secured ones only once they are configured.
     */
    public boolean canConnect(Context context) {
        // Secured networks ask NetworkConfigurations, which may load its cached list on first use.
        return !secured || NetworkConfigurations.getNetworkId(context, this) != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WifiNetwork)) {
            return false;
        }
        final WifiNetwork network = (WifiNetwork) other;
        return Objects.equals(ssid, network.ssid) && Objects.equals(bssid, network.bssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid, bssid);
    }
}
