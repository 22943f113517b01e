package me.brasanor.wearwifimanager;

import android.os.Bundle;

/**
 * Settings screen whose entries come from R.xml.preferences.
 */
public class SettingsActivity extends preference.h {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the preference screen from XML
        a(R.xml.preferences);
    }
}
