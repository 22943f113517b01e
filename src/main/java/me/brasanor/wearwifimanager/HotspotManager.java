/*
 * Reads and switches the Wi-Fi hotspot through WifiManager methods that are looked up by name with
 * reflection, because they are not part of the public API. Any failure is logged to logcat and
 * Crashlytics instead of thrown.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Method;

public class HotspotManager {

    public static Boolean isHotspotEnabled(Context c){
        final WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

        try {
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            Log.e("WifiHotspot", "Unable to determine AP State", e);
            Crashlytics.logException(e);
            // Any failure reports the hotspot as off.
            return false;
        }
    }

    public static void setHotspotEnabled(Context c, boolean enabled){
        final WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

        try {

            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            method.setAccessible(true);
            // The current hotspot configuration is passed back unchanged, so switching on keeps
            // the existing network name and security settings.
            WifiConfiguration config = (WifiConfiguration) method.invoke(wifiManager);

            Method method2 = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method2.setAccessible(true);
            method2.invoke(wifiManager, config, enabled);

        } catch (Exception e) {
            Log.e("WifiHotspot", "Unable to change AP State", e);
            Crashlytics.logException(e);
        }
    }
}
