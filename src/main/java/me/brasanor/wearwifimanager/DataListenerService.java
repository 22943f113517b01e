/*
 * Receives messages from the paired wearable and acts on the phone. Each message first passes the
 * license check, then its path picks a handler that scans, switches Wi-Fi or the hotspot, joins a
 * network, opens a settings screen or launches the main activity. Most handlers end by sending an
 * analytics event. The Wi-Fi manager and preferences fields are filled in onCreate and shared by
 * all handlers. Paths not listed are ignored.
 */
package me.brasanor.wearwifimanager;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import me.brasanor.wifi.NetworkConfigurations;
import me.brasanor.wifi.WifiNetwork;

/**
 * Handles wearable messages by path. Every path is gated on the license check first.
 */
public class DataListenerService extends WearableListenerService {
    private WifiManager wifiManager;
    private SharedPreferences preferences;

    /**
     * The requested action is dropped; the main activity is opened instead and a failed-license
     * event is logged.
     */
    private void onLicenseFailed() {
        openMainActivity();
        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("WatchApp")
                .setAction("checkLicense")
                .setLabel("failed")
                .build());
    }

    private void connectToNetwork(WifiNetwork network) {
        // -1 means the phone has no saved configuration for this network.
        int networkId = NetworkConfigurations.getNetworkId(this, network);

        if (networkId == -1) {
            // Wifi not configured, add to supplicant file.
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = network.ssid;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            networkId = wifiManager.addNetwork(config);
        }

        // Change the active network
        wifiManager.disconnect();
        // Wi-Fi is switched on in case it was off. Passing true as the second argument of
        // enableNetwork also disables the other saved networks, so the phone tries this one, and
        // reconnect starts the connection.
        wifiManager.setWifiEnabled(true);
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("WatchApp")
                .setAction("click")
                .setLabel("connect")
                .build());
    }

    /**
     * Returns on_off_flag from the message payload, or null when the flag is absent or the payload
     * cannot be parsed, since every exception is caught. Callers treat null as a toggle.
     */
    private Boolean readOnOffFlag(MessageEvent messageEvent){
        try{
            final DataMap data = DataMap.fromByteArray(messageEvent.getData());
            if(data.containsKey("on_off_flag")){
                return data.getBoolean("on_off_flag");
            }
        } catch(Exception e){}

        return null;
    }

    private void startScan(){
        wifiManager.startScan();

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("WatchApp")
                .setAction("page")
                .setLabel("showNetworks")
                .build());
    }

    private void toggleWifi(MessageEvent messageEvent){
        Boolean enable = readOnOffFlag(messageEvent);

        if(enable == null){
            // Example: with no flag and the state WIFI_STATE_ENABLING, isWifiEnabled is true, so
            // enable becomes false and Wi-Fi is turned off.
            enable = !isWifiEnabled();
        }

        wifiManager.setWifiEnabled((enable));

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("WatchApp")
                .setAction("click")
                .setLabel("toggleWifi")
                .setValue(enable ? 1 : 0).build());
    }

    private boolean isWifiEnabled(){
        final int state = wifiManager.getWifiState();
        // Enabling counts as on, so a toggle during start-up turns Wi-Fi off instead of enabling
        // it again.
        return state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING;
    }

    private void launchOnFirstRun(){
        // MainActivity stores app_launched as true in its onCreate, so this opens the activity
        // only until it has been shown once.
        if(!preferences.getBoolean("app_launched", false)){
            openMainActivity();
        }
    }

    private void toggleHotspot(MessageEvent messageEvent){
        Boolean enable = readOnOffFlag(messageEvent);

        if(enable == null){
            // isHotspotEnabled returns false when its reflective lookup fails, so a failed query
            // makes a toggle try to enable the hotspot.
            enable = !HotspotManager.isHotspotEnabled(this);
        }

        // Wi-Fi is turned off before the hotspot starts, and the hotspot is stopped before Wi-Fi
        // comes back.
        if (enable) {
            wifiManager.disconnect();
            wifiManager.setWifiEnabled(false);
            HotspotManager.setHotspotEnabled(this, true);
        } else {
            HotspotManager.setHotspotEnabled(this, false);
            wifiManager.setWifiEnabled(true);
        }

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("WatchApp")
                .setAction("click")
                .setLabel("toggleHotspot")
                .setValue(enable ? 1 : 0).build());
    }

    private void openMainActivity(){
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
        // from an activity.
        startActivity(
                new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) );
    }

    private void openWifiSettings(){
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A missing settings screen is ignored without error, and the analytics event is still
        // sent.
        try {
            startActivity(intent);
        } catch(ActivityNotFoundException anf) {
            // Do nothing
        }

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction("click")
                .setLabel("showNetworksOnPhone")
                .build());
    }

    private void openHotspotSettings(){
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Targets the TetherSettings screen of the system settings app directly by component name.
        final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If that component does not exist, openWifiSettings is used instead, which sends its own
        // showNetworksOnPhone event in addition to the configureHotspotOnPhone event below.
        try {
            startActivity(intent);
        } catch(ActivityNotFoundException anf) {
            // Fall back to wifi settings
            openWifiSettings();
        }

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("Notification")
                .setAction("click")
                .setLabel("configureHotspotOnPhone")
                .build());
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        // The license is checked before the path, so no handler runs while isLicensed returns
        // false.
        if(!LicenseHelper.isLicensed(this, true)){
            onLicenseFailed();

        } else if (messageEvent.getPath().equals("/start_scan")) {
            startScan();

        } else if (messageEvent.getPath().equals("/enable_wifi")) {
            toggleWifi(messageEvent);

        } else if (messageEvent.getPath().equals("/enable_hotspot")) {
            toggleHotspot(messageEvent);

        } else if (messageEvent.getPath().equals("/connect_to")) {
            final DataMap data = DataMap.fromByteArray(messageEvent.getData());
            connectToNetwork(new WifiNetwork(data));

        } else if (messageEvent.getPath().equals("/launch")) {
            launchOnFirstRun();

        } else if (messageEvent.getPath().equals("/show_networks")) {
            openWifiSettings();

        } else if (messageEvent.getPath().equals("/configure_hotspot")) {
            openHotspotSettings();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiManager = ((WifiManager) getSystemService(WIFI_SERVICE));
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
