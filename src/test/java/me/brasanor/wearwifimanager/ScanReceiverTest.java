/*
 * Tests the phone's receiver of Wi-Fi broadcasts. The test sends a fake scan or state broadcast
 * and checks what reaches the watch through the data layer or the preferences. listener decodes
 * every data item the phone puts into a network list in sent, so the tests can wait on the size of
 * sent. scanResult builds the fake results that NetworkListActivityTest also uses. The app is
 * marked licensed and the listener added before each test, and the listener is removed after.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.brasanor.wifi.WifiNetwork;

@RunWith(RobolectricTestRunner.class)
public class ScanReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final List<List<WifiNetwork>> sent = new ArrayList<>();
    /**
     * Every data event is taken as a scan list. An item at any other path fails the assertion.
     */
    private final DataApi.DataListener listener = events -> {
        for (DataEvent event : events) {
            final DataMapItem item = DataMapItem.fromDataItem(event.getDataItem());
            assertEquals("/scan_result", item.getUri().getPath());
            sent.add(WifiNetwork.getNetworkList(item.getDataMap()));
        }
    };

    static ScanResult scanResult(String ssid, String capabilities, int level) {
        final ScanResult result = new ScanResult();
        result.SSID = ssid;
        // The BSSID ends in the SSID's length, so Home, Cafe and Park (all 4) share one; tests
        // must not rely on BSSIDs being distinct.
        result.BSSID = "00:11:22:33:44:" + ssid.length();
        // [WPA2-PSK-CCMP] is expected to mark a secured network and [ESS] an open one, as the
        // secured assertions below show.
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    @Before
    public void setUp() {
        LicenseHelper.setLicensed(app, true);
        // Registered before any broadcast so that no put is missed.
        Wearable.DataApi.addListener(Phone.client(), listener);
    }

    @After
    public void tearDown() {
        Wearable.DataApi.removeListener(Phone.client(), listener);
    }

    @Test
    public void scanResultsGoToTheWatchInOrder() throws InterruptedException {
        // Granted here but not in the next test, which is what separates the two outcomes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        final List<ScanResult> results = Arrays.asList(scanResult("Home", "[WPA2-PSK-CCMP]", -40), scanResult("Cafe", "[ESS]", -70));
        shadowOf(wifiManager).setScanResults(results);

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Phone.waitFor(() -> sent.size() == 1);

        // The list must keep the scan order, Home then Cafe. secured and level are then checked on
        // the decoded entries one by one.
        assertEquals(Arrays.asList(new WifiNetwork(results.get(0)), new WifiNetwork(results.get(1))), sent.get(0));
        assertTrue(sent.get(0).get(0).secured);
        assertFalse(sent.get(0).get(1).secured);
        assertEquals(-70, sent.get(0).get(1).level);
    }

    @Test
    public void withoutPermissionAnEmptyListAndOneNotice() throws InterruptedException {
        shadowOf(wifiManager).setScanResults(Arrays.asList(scanResult("Home", "[ESS]", -40)));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        Phone.waitFor(() -> sent.size() == 1);
        // A second, different broadcast is expected to send another empty list.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_IDS_CHANGED_ACTION));
        Phone.waitFor(() -> sent.size() == 2);

        assertTrue(sent.get(0).isEmpty() && sent.get(1).isEmpty());
        // One notification in total across both broadcasts, so the notice about the missing
        // permission is not posted again.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void stateChangesAreStored() throws InterruptedException {
        // The state broadcast carries no extras, so the stored state is expected to match what
        // WifiManager reports after this call.
        wifiManager.setWifiEnabled(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        Phone.waitFor(() -> Phone.prefs().contains("wifi_state"));

        assertEquals(WifiManager.WIFI_STATE_DISABLED, Phone.prefs().getInt("wifi_state", -1));
        // Defaults to true, so this passes only if false was stored.
        assertFalse(Phone.prefs().getBoolean("hotspot_enabled", true));
    }
}
