/*
 * Tests the watch menu by building MenuActivity while the phone's listener service runs in the
 * same process. It checks the rows the menu shows from the stored preferences, and what tapping
 * each row does. setUp starts the phone before each test, and tearDown destroys the activity first
 * and then the service. rows is also used by NetworkListActivityTest to read a list's text once it
 * has been laid out.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private ServiceController<DataListenerService> phone;
    /**
     * Set only by start, which every test must call, because tearDown destroys this controller
     * unconditionally.
     */
    private ActivityController<MenuActivity> controller;

    @Before
    public void setUp() {
        phone = Phone.startPhone();
    }

    @After
    public void tearDown() {
        controller.destroy();
        phone.destroy();
    }

    /** What each row of a watch list shows, once the list has been laid out. */
    static String rows(RecyclerView list) {
        // Advances the main looper's clock by 100 ms so that posted layout and update work runs
        // before the children are read. Only rows that are currently laid out are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row's text is followed by '|', so three rows give "a|b|c|" and an empty list
            // gives an empty string.
            rows.append(((MenuItemView) list.getChildAt(i)).getText()).append('|');
        }
        return rows.toString();
    }

    private RecyclerView start() {
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        // The menu list is taken to be the first child of the content frame, so this cast fails if
        // the layout puts any other view ahead of it.
        return (RecyclerView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void menuShowsTheStoredStateAndFollowsItsChanges() throws InterruptedException {
        Phone.prefs().edit().putInt("wifi_state", WifiManager.WIFI_STATE_ENABLED).putString("ssid", "\"Home\"")
                .putInt("ip_address", 0x0100A8C0).putBoolean("hotspot_enabled", false).commit();
        final RecyclerView list = start();
        assertEquals("Wi-Fi:\nOn|Network:\n\"Home\"\n192.168.0.1|Hotspot:\nOff|Settings|", rows(list));

        // Three separate commits check that the menu follows each change by itself, not only a
        // single batched edit.
        Phone.prefs().edit().putInt("wifi_state", WifiManager.WIFI_STATE_DISABLING).commit();
        Phone.prefs().edit().putInt("ip_address", 0).commit();
        Phone.prefs().edit().putBoolean("hotspot_enabled", true).commit();
        assertEquals("Wi-Fi:\nTurning off|Network:\nNot connected|Hotspot:\nOn|Settings|", rows(list));
    }

    @Test
    public void launchReachesThePhoneAndTapsRunTheRows() throws InterruptedException {
        final RecyclerView list = start();
        // The launch of MainActivity arrives asynchronously, so it is polled for rather than read
        // at once.
        Phone.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        wifiManager.setWifiEnabled(true);
        // Called only so the looper idles and the rows are laid out before they are clicked; the
        // returned text is discarded.
        rows(list);
        // Row 0 is the Wi-Fi row, and tapping it while Wi-Fi is on is expected to turn Wi-Fi off.
        list.getChildAt(0).performClick();
        Phone.waitFor(() -> !wifiManager.isWifiEnabled());
        // Turning the hotspot on takes Wi-Fi down.
        wifiManager.setWifiEnabled(true);
        // Row 2 is the hotspot row. Wi-Fi was switched back on first, so the wait below can only
        // pass because of this tap.
        list.getChildAt(2).performClick();
        Phone.waitFor(() -> !wifiManager.isWifiEnabled());

        // Rows 1 and 3 open screens on the watch itself, so their activities are checked at once,
        // without waiting.
        list.getChildAt(1).performClick();
        assertEquals(NetworkListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(3).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
