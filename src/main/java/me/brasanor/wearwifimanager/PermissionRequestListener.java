/*
 * Dialog click handler that requests the stored permissions with the stored request code for the
 * held activity; requestLocationPermission attaches it as the positive button.
 */
package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String[] permissions;
    final byte requestCode;

    PermissionRequestListener(Activity activity, String[] permissions, byte requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
