package me.brasanor.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.google.android.gms.wearable.n;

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
        secured = result.capabilities.matches(".*(WEP|PSK|EAP|SAE).*");
    }

    public WifiNetwork(n data) {
        ssid = data.getString("ssid");
        bssid = data.getString("bssid");
        level = data.getInt("level");
        secured = data.d("secured");
    }

    public n toDataMap() {
        final n data = new n();
        data.putString("ssid", ssid);
        data.putString("bssid", bssid);
        data.putInt("level", level);
        data.a("secured", secured);
        return data;
    }

    public static void putNetworkList(n data, List<WifiNetwork> networks) {
        final ArrayList<n> maps = new ArrayList<>();
        for (WifiNetwork network : networks) {
            maps.add(network.toDataMap());
        }
        data.putDataMapArrayList("networks", maps);
    }

    public static ArrayList<WifiNetwork> fromBytes(n data) {
        final ArrayList<WifiNetwork> networks = new ArrayList<>();
        for (n map : data.getDataMapArrayList("networks")) {
            networks.add(new WifiNetwork(map));
        }
        return networks;
    }

    /**
     * Open networks can always be joined; secured ones only once they are configured.
     */
    public boolean canConnect(Context context) {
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
