/*
 * Passes each preference change, with its key, to the adapter's generated injector together with
 * that one adapter; one listener serves one adapter.
 */
package me.brasanor.wearwifimanager;

import android.content.SharedPreferences;

class MainMenuPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MainMenuAdapter$$SharedPreferenceInjector injector;
    final MainMenuAdapter adapter;

    MainMenuPrefListener(MainMenuAdapter$$SharedPreferenceInjector injector, MainMenuAdapter adapter) {
        this.injector = injector;
        this.adapter = adapter;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        injector.updateTarget(adapter, prefs, key);
    }
}
