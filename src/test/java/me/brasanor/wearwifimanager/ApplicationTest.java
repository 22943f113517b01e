/*
 * Checks which preference changes are logged under the "Analytics" tag, and what appears under the
 * "CrashReport" tag, by reading Robolectric's captured log.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void changedNotificationSettingsAreTracked() {
        // Each commit is its own change. Only the two notification switches are expected, in
        // order, with false logged as value=0 and true as value=1; the ssid change logs nothing.
        Phone.prefs().edit().putBoolean("notify_hotspot", false).commit();
        Phone.prefs().edit().putBoolean("notify_available_networks", true).commit();
        Phone.prefs().edit().putString("ssid", "other").commit();

        final List<String> hits = logged("Analytics");
        assertEquals(2, hits.size());
        assertTrue(hits.get(0), hits.get(0).contains("label=notifyHotspot, value=0"));
        assertTrue(hits.get(1), hits.get(1).contains("label=notifyAvailableNetworks, value=1"));
    }

    @Test
    public void removedSettingIsNotTracked() {
        Phone.prefs().edit().putBoolean("notify_hotspot", true).commit();
        // Removing the key is a change too, yet only the earlier put is counted.
        Phone.prefs().edit().remove("notify_hotspot").commit();
        assertEquals(1, logged("Analytics").size());
    }

    @Test
    public void reportFromTheWatchReachesCrashReporting() {
        a.a.a.a.a_2.a(RuntimeEnvironment.getApplication()).a(new IllegalStateException("watch failed"));
        // Expects a "CrashReport" message, and among that tag's entries a throwable carrying the
        // message "watch failed".
        assertTrue(logged("CrashReport").contains("Report received from wearable device"));
        assertEquals("watch failed", ShadowLog.getLogsForTag("CrashReport").stream()
                .filter(item -> item.throwable != null).findFirst().get().throwable.getMessage());
    }
}
