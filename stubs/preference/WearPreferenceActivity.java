// Stand-in for the watch's preference screen library: the platform's PreferenceActivity.
package preference;

import android.preference.PreferenceActivity;

public class WearPreferenceActivity extends PreferenceActivity {
}
