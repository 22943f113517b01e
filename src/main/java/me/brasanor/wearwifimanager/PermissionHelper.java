/*
 * Handles the coarse location permission that the app asks for on API 23 and later.
 * requestLocationPermission either asks the system directly or first shows an explanatory dialog
 * whose OK button makes the same request through PermissionRequestListener. A separate
 * notification with ID 5423 opens MainActivity. showPermissionNoticeOnce posts it at most once
 * unless its preferences are cleared, and dismissPermissionNotice removes it. Both flags live in
 * the private permission_notifications preferences file.
 */
package me.brasanor.wearwifimanager;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionHelper {

    /**
     * Returns true if running on API 23+ and the 'android.permission.ACCESS_COARSE_LOCATION'
     * permission has not been granted.
     */
    public static boolean needsLocationPermission(Context context) {
        return Build.VERSION.SDK_INT >= 23 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the 'android.permission.ACCESS_COARSE_LOCATION' permission.
     */
    public static void requestLocationPermission(Activity context, byte requestCode) {
        final String[] requestedPermissions = new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION };
        final SharedPreferences pm = getPermissionPreferences(context);
        final boolean notRequestedBefore = pm.getBoolean("first_request", true);

        // The flag is cleared before the decision below, so only the very first call sees
        // notRequestedBefore as true.
        pm.edit().putBoolean("first_request", false).apply();

        // The dialog shows on the first call and whenever the system says a rationale is due;
        // otherwise the request goes straight to the system.
        if(!notRequestedBefore && !ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(context, requestedPermissions, requestCode);
        } else {
            new AlertDialog.Builder(context).setTitle(R.string.notification_title_permission)
                    .setMessage(R.string.message_request_location_permission)
                    .setPositiveButton(android.R.string.ok, new PermissionRequestListener(context, requestedPermissions, requestCode))
                    .show();
        }
    }

    public static void showPermissionNoticeOnce(Context context) {
        final SharedPreferences pm = getPermissionPreferences(context);
        final boolean notificationPosted = pm.getBoolean("has_notified_required_location_permission", false);
        if(!notificationPosted) {
            postPermissionNotification(context);
            // The flag is written only after posting, and nothing here resets it, so later calls
            // do nothing even if the notice was dismissed.
            pm.edit().putBoolean("has_notified_required_location_permission", true).apply();
        }
    }

    public static void dismissPermissionNotice(Context context) {
        // Must match the ID used in postPermissionNotification, or the posted notice stays.
        NotificationManagerCompat.from(context).cancel(5423);
    }

    private static SharedPreferences getPermissionPreferences(Context context) {
        return context.getSharedPreferences("permission_notifications", Context.MODE_PRIVATE);
    }

    private static void postPermissionNotification(Context context) {
        // With FLAG_UPDATE_CURRENT, a repeated call reuses the PendingIntent for request code 6543
        // and updates it rather than making a new one.
        final PendingIntent resultIntent = PendingIntent.getActivity(context, 6543,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_title_permission))
                .setContentText(context.getString(R.string.notification_detail_permission))
                .setContentIntent(resultIntent);
        NotificationManagerCompat.from(context).notify(5423, notification.build());
    }

}
