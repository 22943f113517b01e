/*
 * Forwards every preference change to Application$$SharedPreferenceInjector.updateTarget, always
 * for the one Application given at construction. The injector creates it in inject and keeps it
 * for stopListening.
 */
package me.brasanor.wearwifimanager;

import android.content.SharedPreferences;

class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener{
  final Application$$SharedPreferenceInjector injector;
  final Application application;

  PrefsChangeListener(Application$$SharedPreferenceInjector injector, Application application) {
    this.injector = injector;
    this.application = application;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    injector.updateTarget(application, prefs, key);
  }
}
