/*
 * Cancels the two watch notifications by their fixed ids; cancelling one that is not showing does
 * nothing.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The watch's notifications of a running hotspot and of available networks.
 */
public class NotificationHelper {
    /**
     * These ids must match the ids the notifications were posted with, or cancel misses them.
     */
    static final int HOTSPOT_NOTIFICATION_ID = 1;
    static final int AVAILABLE_NETWORKS_NOTIFICATION_ID = 2;

    public static void dismissHotspotNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(HOTSPOT_NOTIFICATION_ID);
    }

    public static void dismissAvailableNetworksNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(AVAILABLE_NETWORKS_NOTIFICATION_ID);
    }
}
