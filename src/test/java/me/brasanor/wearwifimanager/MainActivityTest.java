/*
 * Starts MainActivity with Robolectric and waits until its scan sends a "/scan_result" data item.
 * It then checks the screen's switches, licence notice, location-permission prompt and legal text.
 * Every test must call start, since tearDown destroys the controller that start sets.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by the data listener with the path of every data item event, in arrival order.
     */
    private final List<String> sent = new ArrayList<>();
    private final DataApi.DataListener listener = events -> {
        for (DataEvent event : events) {
            sent.add(event.getDataItem().getUri().getPath());
        }
    };
    private ActivityController<MainActivity> controller;

    private MainActivity start() throws InterruptedException {
        // The listener is added before the activity is built, so the scan result sent during setup
        // is not missed.
        Wearable.DataApi.addListener(Phone.client(), listener);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The scan it starts ends by sending its results to the watch.
        Phone.waitFor(() -> sent.contains("/scan_result"));
        return controller.get();
    }

    @After
    public void tearDown() {
        Wearable.DataApi.removeListener(Phone.client(), listener);
        controller.destroy();
    }

    @Test
    public void settingsScreenShowsAndStoresTheSwitches() throws InterruptedException {
        // Written before start, so the activity shows this switch unchecked, while
        // notify_available_networks, never set, shows checked.
        Phone.prefs().edit().putBoolean("notify_hotspot", false).commit();
        final MainActivity activity = start();

        assertTrue(Phone.prefs().getBoolean("app_launched", false));
        assertTrue(Phone.prefs().contains("wifi_state"));
        assertTrue(activity.mNetworkNotification.isChecked());
        assertFalse(activity.mHotspotNotification.isChecked());

        // A click writes the switch to the preferences, and a preference write moves the switch,
        // so the binding runs both ways.
        activity.mNetworkNotification.performClick();
        assertFalse(Phone.prefs().getBoolean("notify_available_networks", true));
        Phone.prefs().edit().putBoolean("notify_hotspot", true).commit();
        assertTrue(activity.mHotspotNotification.isChecked());
    }

    @Test
    public void refusedLicenceShowsTheNoticeOnItsNextChange() throws InterruptedException {
        final MainActivity activity = start();
        // isLicensed answers false here; the notice then follows each later change, hidden when
        // set true and shown when set false.
        assertFalse(LicenseHelper.isLicensed(activity, false));

        LicenseHelper.setLicensed(activity, true);
        assertEquals(View.GONE, activity.mLicenseNotice.getVisibility());
        LicenseHelper.setLicensed(activity, false);
        assertEquals(View.VISIBLE, activity.mLicenseNotice.getVisibility());
    }

    @Test
    public void asksForLocationPermissionAndDropsItsNoticeOnResult65() throws InterruptedException {
        final MainActivity activity = start();
        final Application app = RuntimeEnvironment.getApplication();
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Without the location permission, start shows a dialog and posts one notification.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, shadowOf(notifications).size());

        // Code 64 leaves the notification in place and 65 cancels it, with empty permission and
        // result arrays in both calls.
        activity.onRequestPermissionsResult(64, new String[0], new int[0]);
        assertEquals(1, shadowOf(notifications).size());
        activity.onRequestPermissionsResult(65, new String[0], new int[0]);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void grantedPermissionIsNotAskedFor() throws InterruptedException {
        // The permission is granted before start, so no dialog is ever shown and getLatestDialog
        // is null.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tapOnTheLegalTextOpensTheAttributions() throws InterruptedException {
        final TextView legal = start().mLegalDescription;
        // Clicks the first clickable span in the legal text; the attributions dialog it opens must
        // name Butter Knife.
        final ClickableSpan[] spans = ((Spanned) legal.getText()).getSpans(0, legal.length(), ClickableSpan.class);
        spans[0].onClick(legal);

        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open-source attributions", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Butter Knife"));
    }
}
