/*
 * Checks that the watch settings screen shows the stored notification switches: a switch set to
 * false in the preferences shows off, and one never written shows on. The preference is committed
 * before the activity is built, so the screen must read it when it is created.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void showsTheStoredNotificationSettings() {
        Phone.prefs().edit().putBoolean("notify_hotspot", false).commit();
        final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertTrue(((SwitchPreference) activity.findPreference("notify_available_networks")).isChecked());
        assertFalse(((SwitchPreference) activity.findPreference("notify_hotspot")).isChecked());
    }
}
