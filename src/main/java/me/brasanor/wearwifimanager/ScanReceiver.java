/*
 * Gathers Wi-Fi scan results and publishes them to the wearable data layer under /scan_result, and
 * stores the current Wi-Fi and hotspot state in the default preferences. Broadcasts are handed to
 * a new WifiEventThread and scans are started on a WifiScanThread, so the blocking work stays off
 * the receiver's main thread. sendToWearable in particular must not run on the main thread,
 * because blockingConnect does not allow it.
 */
package me.brasanor.wearwifimanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.brasanor.wifi.NetworkConfigurations;
import me.brasanor.wifi.WifiNetwork;

public class ScanReceiver extends BroadcastReceiver {


    public static void startScanning(Context context){
        new WifiScanThread(context).start();
    }

    private static void sendToWearable(Context context, PutDataMapRequest request){
        // The changing timestamp makes every request differ, so the data layer registers a new
        // item even when the scan list is identical.
        request.getDataMap().putDouble("token", System.currentTimeMillis());
        final GoogleApiClient wearApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
        // Blocks the calling thread for up to 10 seconds while waiting for the connection.
        final ConnectionResult connectionResult = wearApiClient.blockingConnect(10, TimeUnit.SECONDS);
        if( connectionResult.isSuccess() ) {
            Wearable.DataApi.putDataItem(wearApiClient, request.asPutDataRequest());
        } else {
            // Uptime in minutes; for example, 90000 ms elapsed gives 1.5.
            Crashlytics.setDouble("Uptime (mins)", SystemClock.elapsedRealtime()/60000.0);
            Crashlytics.logException(new RuntimeException("Unable to connect to Wearable API. Error code: " + connectionResult.getErrorCode()));
        }
        // Runs in both branches, so the client is released whether or not the item was sent.
        wearApiClient.disconnect();
    }

    static void sendScanResults(Context context) {
        NetworkConfigurations.refresh(context);

        // Collect the scan results
        final ArrayList<WifiNetwork> scanResults = collectScanResults(context);

        // Sync the scan results using the wearable API
        final PutDataMapRequest request = PutDataMapRequest.create("/scan_result");
        WifiNetwork.putNetworkList(request.getDataMap(), scanResults);
        sendToWearable(context, request);
    }

    private static ArrayList<WifiNetwork> collectScanResults(Context context){
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final List<ScanResult> scanResults;
        final ArrayList<WifiNetwork> convertedResults;


        // Without the permission an empty list is still returned and sent, so the watch receives a
        // cleared list, and the permission notice helper is called.
        if(PermissionHelper.needsLocationPermission(context)) {

            // Create a new, empty list
            convertedResults = new ArrayList<>();

            // Notify the user
            PermissionHelper.showPermissionNoticeOnce(context);

        } else {

            // Collect the results
            scanResults = wifiManager.getScanResults();
            convertedResults = new ArrayList<>();

            // Process them
            if(scanResults!=null) {
                for (ScanResult r : scanResults) {
                    convertedResults.add(new WifiNetwork(r));
                }
            }
        }

        return convertedResults;
    }

    static void reportWifiState(Context context){
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo currentNetwork = wifiManager.getConnectionInfo();

        final SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();

        editor.putInt("wifi_state", wifiManager.getWifiState());
        // With no connection info, the previous ip_address, ssid and link_speed values stay as
        // stored.
        if(currentNetwork!=null){
            editor.putInt("ip_address", currentNetwork.getIpAddress());
            editor.putString("ssid", currentNetwork.getSSID() );
            editor.putInt("link_speed", currentNetwork.getLinkSpeed() );
        }

        // isHotspotEnabled reports false when reflection fails, so hotspot_enabled is then written
        // as false.
        final Boolean hotspotEnabled = HotspotManager.isHotspotEnabled(context);
        if(hotspotEnabled!=null) editor.putBoolean("hotspot_enabled", hotspotEnabled);

        editor.apply();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        new WifiEventThread(this, context, intent).start();
    }
}
