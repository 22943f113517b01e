/*
 * Forwards each preference change and its key to the activity's generated injector, for that one
 * activity.
 */
package me.brasanor.wearwifimanager;

import android.content.SharedPreferences;

class NetworkListPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final NetworkListActivity$$SharedPreferenceInjector injector;
    final NetworkListActivity activity;

    NetworkListPrefListener(NetworkListActivity$$SharedPreferenceInjector injector, NetworkListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        injector.updateTarget(activity, prefs, key);
    }
}
