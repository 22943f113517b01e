/*
 * Sends the current Wi-Fi state and then the scan results through ScanReceiver on a separate
 * thread, using the context as given.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;

final class WifiScanThread extends Thread {

    final Context context;

    WifiScanThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ScanReceiver.reportWifiState(context);
        ScanReceiver.sendScanResults(context);
    }
}
