/*
 * Tests the service behind the notification actions. Each test builds NotificationIntentService
 * with an intent named by the action and lets it handle that intent. It then checks the
 * confirmation that was started and the effect on the phone's Wi-Fi, notifications or preferences.
 * run gathers every started activity into started, because the phone may open its own screen
 * alongside the confirmation, and confirmation picks the confirmation out of that list. optOut
 * covers the two actions that turn a notification off.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.wearable.activity.ConfirmationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Accumulates over all polls within one test. getNextStartedActivity removes each intent it
     * returns, so anything gathered here is not seen again by later shadow calls.
     */
    private final List<Intent> started = new ArrayList<>();
    private ServiceController<DataListenerService> phone;

    @Before
    public void setUp() {
        phone = Phone.startPhone();
    }

    @After
    public void tearDown() {
        phone.destroy();
    }

    /** Starts the service with the action, as a notification does, and waits for the activities it starts. */
    private void run(String action, int activities) throws InterruptedException {
        // The action argument is the part after the prefix. create and handleIntent run
        // onHandleIntent synchronously on the test thread.
        Robolectric.buildIntentService(NotificationIntentService.class, new Intent("com.example.wearwifimanager." + action))
                .create().handleIntent();
        Phone.waitFor(() -> {
            // Drains every activity started since the last poll before counting, so a count of 2
            // waits for both the phone's screen and the confirmation.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            // With activities 0 this passes on the first poll, so run returns without waiting for
            // anything.
            return started.size() >= activities;
        });
    }

    /** The confirmation among the started activities; the phone may start its screen first. */
    private Intent confirmation() {
        // Intents without a component, such as the Wi-Fi settings action intent, are skipped. get
        // throws if no confirmation was started.
        return started.stream().filter(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(ConfirmationActivity.class.getName())).findFirst().get();
    }

    private void optOut(String action, int notificationId, String key) throws InterruptedException {
        // Posts a notification under the given id so the test can see the action cancel it.
        notifications.notify(notificationId, new Notification());
        // The opt-out key starts true, and the read below defaults to true, so that assertion
        // passes only if the service wrote false.
        Phone.prefs().edit().putBoolean(key, true).commit();

        run(action, 1);
        assertNull(shadowOf(notifications).getNotification(notificationId));
        assertFalse(Phone.prefs().getBoolean(key, true));
        assertEquals(ConfirmationActivity.SUCCESS_ANIMATION, confirmation().getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
    }

    @Test
    public void turnsOffTheHotspotNotification() throws InterruptedException {
        optOut("ACTION_TURN_OFF_HOTSPOT_NOTIFICATION", NotificationHelper.HOTSPOT_NOTIFICATION_ID, "notify_hotspot");
    }

    @Test
    public void turnsOffTheAvailableNetworksNotification() throws InterruptedException {
        optOut("ACTION_TURN_OFF_AVAILABLE_NETWORK_NOTIFICATION", NotificationHelper.AVAILABLE_NETWORKS_NOTIFICATION_ID, "notify_available_networks");
    }

    @Test
    public void showsNetworksOnThePhone() throws InterruptedException {
        run("ACTION_SHOW_NETWORKS_ON_PHONE", 2);
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION, confirmation().getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
        // The Wi-Fi settings intent carries only an action, so it is matched by action rather than
        // by component.
        assertTrue(started.stream().anyMatch(intent -> Settings.ACTION_WIFI_SETTINGS.equals(intent.getAction())));
    }

    @Test
    public void configuresTheHotspotOnThePhone() throws InterruptedException {
        run("action_configure_hotspot_on_phone", 2);
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION, confirmation().getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
        // The hotspot screen is expected to be opened by an explicit component in the Settings
        // app, not by an action.
        assertTrue(started.stream().anyMatch(intent -> intent.getComponent().getClassName().equals("com.android.settings.TetherSettings")));
    }

    /** The service stops once onHandleIntent returns, so by then the action has reached the phone. */
    @Test
    public void turnsOffWifiBeforeTheServiceStops() {
        // Unlike the other tests this one does not poll: after handleIntent returns, a single idle
        // of the main looper must be enough for Wi-Fi to be off.
        wifiManager.setWifiEnabled(true);
        Robolectric.buildIntentService(NotificationIntentService.class, new Intent("com.example.wearwifimanager.ACTION_TURN_OFF_WIFI"))
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wifiManager.isWifiEnabled());
        // Read directly with getNextStartedActivity, so the confirmation is expected to be the
        // first activity started.
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningOffTheHotspotBringsWifiBack() throws InterruptedException {
        // Wi-Fi starts off, so the wait can only pass once turning the hotspot off has switched
        // Wi-Fi back on.
        wifiManager.setWifiEnabled(false);
        run("ACTION_TURN_OFF_HOTSPOT", 1);
        Phone.waitFor(wifiManager::isWifiEnabled);
    }

    @Test
    public void unknownActionDoesNothing() throws InterruptedException {
        wifiManager.setWifiEnabled(true);
        run("ACTION_UNKNOWN", 0);
        // The sleep and the trivial waitFor give any stray background work time to finish and a
        // looper idle before checking that nothing happened.
        Thread.sleep(100);
        Phone.waitFor(() -> true);
        assertTrue(wifiManager.isWifiEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
