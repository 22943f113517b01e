/*
 * Listens for SharedPreferences changes and, on every change, passes the preferences, the changed
 * key and the held MainActivity to the injector's updateTarget.
 */
package me.brasanor.wearwifimanager;

import android.content.SharedPreferences;

class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainActivity$$SharedPreferenceInjector injector;
    final MainActivity activity;

    PreferenceChangeForwarder(MainActivity$$SharedPreferenceInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        injector.updateTarget(activity, preferences, key);
    }
}
