/*
 * Handles notification actions on the watch. Each intent reaches onHandleIntent on the service's
 * worker thread, where an IntentHandlerThread built from the intent is run in place.
 * dispatchAction picks one step by action string. Some steps show a notice with a callback bound
 * to this service; others dismiss a notification, switch off its preference and show a success
 * confirmation. sendMessage and sendBooleanMessage deliver a payload to every connected node
 * through apiClient.
 */
package me.brasanor.wearwifimanager;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.wearable.activity.ConfirmationActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class NotificationIntentService extends IntentService {

    /**
     * Messages go out only while this client is connected; while it is null, sendMessage does
     * nothing.
     */
    GoogleApiClient apiClient;

    public NotificationIntentService() {
        // The name labels the worker thread.
        super("NotificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The work runs on the service's worker thread, so the service stops only after it ends.
        new IntentHandlerThread(this, intent).run();

    }

    /**
     * Check what {@link android.content.Intent#getAction()} is present and do what is necessary.
     */
    final void dispatchAction(Intent intent) {

        // Actions compare ignoring case, and an unknown action does nothing; getAction must not
        // return null, since equalsIgnoreCase is called on it.
        if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_TURN_OFF_AVAILABLE_NETWORK_NOTIFICATION")) {
            turnOffAvailableNetworkNotification();
        } else if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_SHOW_NETWORKS_ON_PHONE")){
            showNetworksOnPhone();
        } else if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_TURN_OFF_HOTSPOT")){
            turnOffHotspot();
        } else if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_CONFIGURE_HOTSPOT_ON_PHONE")){
            configureHotspotOnPhone();
        } else if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_TURN_OFF_HOTSPOT_NOTIFICATION")) {
            turnOffHotspotNotification();
        } else if(intent.getAction().equalsIgnoreCase("com.example.wearwifimanager.ACTION_TURN_OFF_WIFI")) {
            turnOffWifi();
        }

    }

    private void showNetworksOnPhone() {
        NoticeHelper.showNotice(this, new ShowNetworksOnPhoneCallback(this));
    }

    private void turnOffHotspot() {
        NoticeHelper.showNotice(this, null, new TurnOffHotspotCallback(this));
    }

    private void turnOffWifi() {
        NoticeHelper.showNotice(this, null, new TurnOffWifiCallback(this));
    }

    private void configureHotspotOnPhone() {
        NoticeHelper.showNotice(this, new ConfigureHotspotOnPhoneCallback(this));
    }

    private void turnOffHotspotNotification() {
        NotificationHelper.dismissHotspotNotification(this);
        // apply writes the flag asynchronously, so the confirmation below does not wait for the
        // disk write.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("notify_hotspot", false).apply();

        // Show confirmation
        startActivity(new Intent(NotificationIntentService.this, ConfirmationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION));
    }

    private void turnOffAvailableNetworkNotification() {
        // Same steps as turnOffHotspotNotification, for the available networks notification and
        // its own preference key.
        NotificationHelper.dismissAvailableNetworksNotification(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("notify_available_networks", false).apply();

        // Show confirmation
        startActivity(new Intent(NotificationIntentService.this, ConfirmationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION));
    }

    /**
     * Sends a message to all connected nodes.
     */
    final void sendMessage(String path, byte[] payload) {
        // Sends a message only if the client is connected
        if (apiClient != null && apiClient.isConnected()) {
            // await blocks until the node list arrives, so this must not run on the main thread.
            NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(apiClient).await();

            for (Node n : nodes.getNodes()) {
                // Each node receives the same path and payload; the sends are not awaited, so
                // their results are not checked.
                Wearable.MessageApi.sendMessage(apiClient, n.getId(), path, payload);
            }
        }
    }

    final void sendBooleanMessage(String path, boolean flag) {
        DataMap map = new DataMap();
        // The flag is stored in a DataMap under on_off_flag and serialized, so the receiver must
        // read it back under the same key.
        map.putBoolean("on_off_flag", flag);
        byte[] payload = map.toByteArray();

        sendMessage(path, payload);
    }

}
