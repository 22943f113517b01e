/*
 * Drives the phone's message handling through Phone.send with a path and optional bytes, then
 * checks the shadowed WifiManager, started activities and preferences. Each test gets a freshly
 * started service from Phone.startPhone and destroys it afterwards.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import me.brasanor.wifi.NetworkConfigurations;
import me.brasanor.wifi.WifiNetwork;

@RunWith(RobolectricTestRunner.class)
public class DataListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private ServiceController<DataListenerService> service;

    @Before
    public void setUp() {
        service = Phone.startPhone();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Encodes the flag the way the phone reads it: a DataMap holding "on_off_flag", turned into
     * bytes.
     */
    private static byte[] flag(boolean on) {
        final DataMap data = new DataMap();
        data.putBoolean("on_off_flag", on);
        return data.toByteArray();
    }

    /**
     * Takes the next started activity off the shadow's queue, or null when none is left, so each
     * call sees a new one.
     */
    private Intent startedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wifiFollowsTheFlagOrFlips() {
        // Wi-Fi starts on; true keeps it on, each null flips it (off, then on), and false turns it
        // off.
        wifiManager.setWifiEnabled(true);
        Phone.send("/enable_wifi", flag(true));
        assertTrue(wifiManager.isWifiEnabled());
        Phone.send("/enable_wifi", null);
        assertFalse(wifiManager.isWifiEnabled());
        Phone.send("/enable_wifi", null);
        assertTrue(wifiManager.isWifiEnabled());
        Phone.send("/enable_wifi", flag(false));
        assertFalse(wifiManager.isWifiEnabled());
    }

    @Test
    public void connectsToAConfiguredNetwork() {
        final WifiConfiguration home = new WifiConfiguration();
        // Configured SSIDs carry quotes, as NetworkConfigurations expects.
        home.SSID = "\"Home\"";
        final int id = wifiManager.addNetwork(home);
        // As every scan does before its results go to the watch.
        NetworkConfigurations.refresh(app);

        // A secured network that is already configured reuses its id: no new configuration is
        // added, and Wi-Fi ends up on.
        Phone.send("/connect_to", new WifiNetwork(ScanReceiverTest.scanResult("Home", "[WPA2-PSK-CCMP]", -50)).toDataMap().toByteArray());
        assertEquals(id, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
        assertEquals(1, wifiManager.getConfiguredNetworks().size());
        assertTrue(wifiManager.isWifiEnabled());
    }

    @Test
    public void addsAnUnknownNetworkBeforeConnecting() {
        // An open network with no configuration is added first, and the added id is the one
        // enabled.
        Phone.send("/connect_to", new WifiNetwork(ScanReceiverTest.scanResult("Library", "[ESS]", -50)).toDataMap().toByteArray());
        final WifiConfiguration added = wifiManager.getConfiguredNetworks().get(0);
        assertEquals("Library", added.SSID);
        assertEquals(added.networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
    }

    @Test
    public void launchOpensTheSettingsScreenUntilItWasShown() {
        Phone.send("/launch", null);
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
        Phone.prefs().edit().putBoolean("app_launched", true).commit();
        // Once "app_launched" is true, "/launch" opens nothing.
        Phone.send("/launch", null);
        assertNull(startedActivity());
    }

    @Test
    public void refusedLicenceRunsNoCommandAndOpensTheSettingsScreen() {
        // The licence server (a stand-in) refuses this copy.
        LicenseHelper.checkLicense(app);
        wifiManager.setWifiEnabled(true);

        // With the licence refused, the false flag is ignored: Wi-Fi stays on and MainActivity
        // opens instead.
        Phone.send("/enable_wifi", flag(false));
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals(MainActivity.class.getName(), startedActivity().getComponent().getClassName());
    }
}
