/*
 * Shows the app's settings screen on the watch, built from the preferences XML resource.
 */
package me.brasanor.wearwifimanager;

import android.os.Bundle;

import preference.WearPreferenceActivity;

public class SettingsActivity extends WearPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the preference screen from XML
        addPreferencesFromResource(R.xml.preferences);
    }
}
