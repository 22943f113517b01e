/*
 * Keeps the app's license status: checkLicense starts a check whose LicenseCallback writes the
 * result through setLicensed, and isLicensed reads it back. A licensed result is stored in the
 * default SharedPreferences as a string built from the device ID and package name. Results are
 * cached in a static field for the life of the process. Until any result exists, isLicensed
 * answers true.
 */
package me.brasanor.wearwifimanager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.google.android.a.a.t;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;

import java.util.UUID;

public class LicenseHelper {
    // Salt used by the license obfuscator
    private static final byte[] obfuscationSalt = new byte[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0
    };
    private static final String LICENSE_KEY =
            "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    static final String PREF_LICENSE_KEY = "sdaibraiegsndhues";

    /**
     * Null means not yet known; once set, isLicensed never reads SharedPreferences again in this
     * process.
     */
    private static Boolean cachedLicensed = null;

    public static void checkLicense(Context context) {
        final AESObfuscator obfuscator = new AESObfuscator(obfuscationSalt, context.getPackageName(), getDeviceId(context));
        final LicenseChecker checker = new LicenseChecker(context, new t(context, obfuscator), LICENSE_KEY);

        checker.checkAccess(new LicenseCallback(context, checker));
    }

    public static boolean isLicensed(Context context, boolean checkOnline) {
        boolean licensed;
        if(cachedLicensed != null){
            licensed = cachedLicensed;
        } else {
            final SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(context);
            if(!pm.contains(PREF_LICENSE_KEY)) {
                if(checkOnline) {
                    new LicenseCheckThread(context).start();
                }
                // With no stored result nothing is cached, so each call rechecks the preference
                // and, with checkOnline, starts another thread.
                licensed = true;
            } else {
                licensed = isStoredLicenseValid(context, pm.getString(PREF_LICENSE_KEY, "blank_code"));
                // Caches false as well as true; an invalid stored value has just been removed but
                // is still remembered as unlicensed.
                cachedLicensed = licensed;
            }
        }
        return licensed;
    }

    public static void setLicensed(Context context, boolean licensed){
        // The cache is set even when false is recorded with no stored key, as LicenseCallback.c
        // does, so isLicensed then returns false for the rest of the process instead of the
        // default true.
        cachedLicensed = licensed;
        final SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(context);
        if(licensed){
            pm.edit().putString(PREF_LICENSE_KEY, createStoredLicense(context)).apply();
        } else {
            pm.edit().remove(PREF_LICENSE_KEY).apply();
        }
    }

    /**
     * Verifies the validity of a stored license, based on the device ID.
     * If the license is invalid, it is deleted from the app's SharedPreferences.
     */
    private static boolean isStoredLicenseValid(Context context, String storedLicenseKey) {
        try {
            final AESObfuscator obfuscator = new AESObfuscator(obfuscationSalt, context.getPackageName(), getDeviceId(context));
            // The stored string passed through b with the preference key must equal the device ID
            // computed now; any mismatch or thrown exception removes it.
            final boolean valid = obfuscator.b(storedLicenseKey, PREF_LICENSE_KEY)
                    .equals(getDeviceId(context)
            );
            if(!valid) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove(PREF_LICENSE_KEY).apply();
            }
            return valid;
        } catch (Exception e) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .remove(PREF_LICENSE_KEY).apply();
            Crashlytics.logException(e);
        }
        return false;
    }

    private static String getDeviceId(Context context) {
        final ContentResolver cr = context.getContentResolver();
        final String id = Settings.Secure.ANDROID_ID;
        // Concatenating with an empty string turns a null result into the text null rather than
        // throwing.
        final String phoneUid = ""+Settings.Secure.getString(cr, id);
        // Both UUID halves are the same sign-extended 32-bit hash; a hash of 5 gives
        // 00000000-0000-0005-0000-000000000005.
        return new UUID(phoneUid.hashCode(), phoneUid.hashCode()).toString();
    }

    private static String createStoredLicense(Context context) {
        final AESObfuscator obfuscator = new AESObfuscator(obfuscationSalt, context.getPackageName(), getDeviceId(context));
        return obfuscator.a(getDeviceId(context), PREF_LICENSE_KEY);
    }

}
