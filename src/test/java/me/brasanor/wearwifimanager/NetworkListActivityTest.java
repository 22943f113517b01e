/*
 * Tests the watch's network list against the in-process phone. The list asks for a scan, a scan
 * broadcast makes the phone send its results back, and the test reads the rows and taps them.
 * scanned feeds fake results into the shadow WifiManager and blocks until the list holds exactly
 * those networks, then returns the row text. The tap tests check the toast or the confirmation
 * that each kind of network gets. setUp grants the location permission before the phone starts,
 * then builds the activity, and tearDown destroys both in reverse order.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.brasanor.wifi.WifiNetwork;

@RunWith(RobolectricTestRunner.class)
public class NetworkListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private ServiceController<DataListenerService> phone;
    private ActivityController<NetworkListActivity> controller;
    /**
     * Kept so the tests can read the activity's package-visible fields: wearableList, adapter and
     * progressBar.
     */
    private NetworkListActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        // Granted before the phone starts. Without it, ScanReceiverTest shows that the phone sends
        // an empty list instead of the results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        phone = Phone.startPhone();
        controller = Robolectric.buildActivity(NetworkListActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        phone.destroy();
    }

    /** The phone scans, as asked by the list, and sends what it found. */
    private String scanned(ScanResult... results) throws InterruptedException {
        shadowOf(wifiManager).setScanResults(Arrays.asList(results));
        // This broadcast makes the phone's receiver read the shadow results and send them to the
        // watch.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        final List<WifiNetwork> expected = new ArrayList<>();
        for (ScanResult result : results) {
            expected.add(new WifiNetwork(result));
        }
        // Waits on visibility, count and content together, because a previous scan's list may
        // already be showing. containsAll alone would pass on a longer stale list, and the count
        // alone would pass on a different list of the same size.
        Phone.waitFor(() -> activity.wearableList.getVisibility() == View.VISIBLE
                && activity.adapter.getItemCount() == results.length && activity.adapter.networks.containsAll(expected));
        // Returns the rows in display order, which may differ from the order the results were
        // passed in.
        return MenuActivityTest.rows(activity.wearableList);
    }

    private void tap(int row) throws InterruptedException {
        // Indexes the laid-out children, so the row must be on screen; scanned has already idled
        // the looper for layout.
        activity.wearableList.getChildAt(row).performClick();
    }

    @Test
    public void listLoadsAndKeepsItsOrder() throws InterruptedException {
        // The progress bar shows until the first list arrives and is expected to be gone after it.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The list asks the phone for a scan.
        Phone.waitFor(() -> ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.contains("showNetworks")));
        // Office is added as a configured network. The expected order below puts it first even
        // though its level (-60) is weaker than Home's (-40).
        final WifiConfiguration office = new WifiConfiguration();
        office.SSID = "\"Office\"";
        wifiManager.addNetwork(office);

        // The expected order is the configured Office first, then the open Cafe at -80, then the
        // secured but unconfigured Home, even though Home has the strongest signal.
        assertEquals("Office|Cafe|Home|", scanned(ScanReceiverTest.scanResult("Home", "[WPA2-PSK-CCMP]", -40),
                ScanReceiverTest.scanResult("Cafe", "[ESS]", -80),
                ScanReceiverTest.scanResult("Office", "[WPA2-PSK-CCMP]", -60)));
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // A second scan replaces the whole list: Home and Office are gone. Among these open
        // networks, the two at -50 come before Cafe at -80, with Library ahead of Park at equal
        // level.
        assertEquals("Library|Park|Cafe|", scanned(ScanReceiverTest.scanResult("Cafe", "[ESS]", -80),
                ScanReceiverTest.scanResult("Library", "[ESS]", -50),
                ScanReceiverTest.scanResult("Park", "[ESS]", -50)));
    }

    @Test
    public void tapIsRefusedWhileTheHotspotIsOn() throws InterruptedException {
        scanned(ScanReceiverTest.scanResult("Cafe", "[ESS]", -80));
        // The hotspot flag is set after the list has loaded, so the test expects it to be read
        // when the row is tapped, not when the list is built.
        Phone.prefs().edit().putBoolean("hotspot_enabled", true).commit();
        tap(0);
        assertEquals(app.getString(R.string.error_hotspot_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnASecuredNetworkThatIsNotConfigured() throws InterruptedException {
        // A secured network that is not among the configured ones, which is the case this toast is
        // expected for.
        scanned(ScanReceiverTest.scanResult("Neighbour", "[WPA2-PSK-CCMP]", -40));
        tap(0);
        assertEquals(app.getString(R.string.error_secured_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnAnOpenNetworkConnectsThePhone() throws InterruptedException {
        scanned(ScanReceiverTest.scanResult("Cafe", "[ESS]", -80));
        tap(0);

        // The confirmation is expected at once on the watch, before the phone has finished
        // connecting.
        final Intent confirmation = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(app.getString(R.string.success_connect), confirmation.getCharSequenceExtra(ConfirmationActivity.EXTRA_MESSAGE));

        // The connection is made on the phone side asynchronously, so the test waits until the
        // shadow records an enabled network.
        Phone.waitFor(() -> shadowOf(wifiManager).getLastEnabledNetwork() != null);
        // The expected SSID here is unquoted, unlike the quoted Office entry that
        // listLoadsAndKeepsItsOrder configures.
        assertEquals("Cafe", wifiManager.getConfiguredNetworks().get(0).SSID);
        // Advances the clock 500 ms so that the list's delayed finish has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}
