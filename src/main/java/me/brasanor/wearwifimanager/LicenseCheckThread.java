/*
 * Runs LicenseHelper.checkLicense on its own thread; LicenseHelper.isLicensed starts it when
 * nothing is stored yet.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;

final class LicenseCheckThread extends Thread {
    final Context context;

    LicenseCheckThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LicenseHelper.checkLicense(context);
    }
}
