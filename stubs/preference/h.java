// Stand-in for the watch UI library's preference screen.
package preference;

import android.preference.PreferenceActivity;

public class h extends PreferenceActivity {
    /** addPreferencesFromResource */
    protected void a(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }
}
