/*
 * Handles one received Wi-Fi broadcast off the main thread for ScanReceiver. Scan results and
 * network ID changes resend the scan results, while connection, Wi-Fi and access point state
 * changes report the Wi-Fi state. Nothing is done when isLicensed returns false or the intent has
 * no action, and other actions are ignored.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

class WifiEventThread extends Thread {
    final ScanReceiver receiver;
    final Context context;
    final Intent intent;

    WifiEventThread(ScanReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // With checkOnline false this never starts a license check, and while no result is stored
        // it answers true, so events are handled.
        if(LicenseHelper.isLicensed(context.getApplicationContext(), false)){
            if(intent.getAction()!=null) {
                if(intent.getAction().equalsIgnoreCase(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) ||
                        intent.getAction().equalsIgnoreCase(WifiManager.NETWORK_IDS_CHANGED_ACTION)) {
                    ScanReceiver.sendScanResults(context.getApplicationContext());
                } else if(intent.getAction().equalsIgnoreCase(WifiManager.NETWORK_STATE_CHANGED_ACTION) ||
                        intent.getAction().equalsIgnoreCase(WifiManager.WIFI_STATE_CHANGED_ACTION) ||
                        intent.getAction().equalsIgnoreCase("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
                    ScanReceiver.reportWifiState(context.getApplicationContext());
                }
            }
        }
    }
}
