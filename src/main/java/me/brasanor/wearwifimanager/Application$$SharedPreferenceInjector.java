/*
 * Connects Application to a SharedPreferences instance: inject registers a PrefsChangeListener
 * that calls updateTarget on each change, and updateTarget forwards the two notification flags to
 * the Application callbacks. The two maps record which preferences object and listener belong to
 * each target, so stopListening can unregister exactly that listener later.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import me.brasanor.preferenceinjector.PreferenceInjector;

public class Application$$SharedPreferenceInjector implements PreferenceInjector.Injector<Application> {
  private HashMap<Application, SharedPreferences> prefsMap = new HashMap<>();
  private HashMap<Application, SharedPreferences.OnSharedPreferenceChangeListener> listenerMap = new HashMap<>();

  /**
   * Empty, so inject pushes no initial values; the Application callbacks fire only on later
   * changes.
   */
  private void initializeTarget(Application target, SharedPreferences prefs) {
  }

  final void updateTarget(Application target, SharedPreferences prefs, String key) {
    if (key.equals("notify_available_networks")) {
      // A key that was removed triggers no callback, because contains is checked first.
      if (prefs.contains("notify_available_networks")) {
        target.onNotifyNetworksChanged(prefs.getBoolean("notify_available_networks", false));
      }
    } else if (key.equals("notify_hotspot")) {
      if (prefs.contains("notify_hotspot")) {
        target.onNotifyHotspotChanged(prefs.getBoolean("notify_hotspot", false));
      }
    }
  }

  @Override
  public void inject(Context context, Application target, SharedPreferences prefs) {
    initializeTarget(target, prefs);
    PrefsChangeListener listener = new PrefsChangeListener(this, target);
    prefsMap.put(target, prefs);
    // This map also holds a strong reference to the listener, which SharedPreferences itself does
    // not keep.
    listenerMap.put(target, listener);
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void stopListening(Application target) {
    SharedPreferences prefs = prefsMap.remove(target);
    SharedPreferences.OnSharedPreferenceChangeListener listener = listenerMap.remove(target);
    if (prefs != null && listener != null) {
      prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
  }
}
