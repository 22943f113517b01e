/*
 * Receives the outcomes of the check started by LicenseHelper.checkLicense and records them
 * through LicenseHelper.setLicensed. Method a marks the app licensed, b records a refusal or
 * retries once, and c covers the remaining error case.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

final class LicenseCallback implements LicenseCheckerCallback {
    final Context context;
    final LicenseChecker checker;
    /**
     * Set before the first retry, so a second 291 from the repeated check ends quietly instead of
     * looping.
     */
    boolean retried;

    LicenseCallback(Context context, LicenseChecker checker) {
        this.context = context;
        this.checker = checker;
        this.retried = false;
    }

    @Override
    public void a(int reason) {
        Log.d("License", "License allowed");
        LicenseHelper.setLicensed(context, true);
    }

    @Override
    public void b(int reason) {
        if(reason == 561) { // not licensed
            Log.d("License", "License failed");
            LicenseHelper.setLicensed(context, false);
        } else if(reason == 291 && !retried) { // retry
            Log.d("License", "Retrying validation");
            retried = true;
            // Reuses the same checker and this callback, so the outcome of the retry arrives back
            // in these methods.
            checker.checkAccess(this);
        }
    }

    @Override
    public void c(int reason) {
        if(reason != 4) { // 4: a check is already in progress
            if(!PreferenceManager.getDefaultSharedPreferences(context).contains(LicenseHelper.PREF_LICENSE_KEY)) {
                LicenseHelper.setLicensed(context, false);
            }
        }
    }
}
