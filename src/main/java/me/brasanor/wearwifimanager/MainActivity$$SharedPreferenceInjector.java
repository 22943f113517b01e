/*
 * Connects MainActivity to a SharedPreferences instance. inject first pushes the current values of
 * the two notification flags into the activity, then registers a PreferenceChangeForwarder built
 * from this injector and the activity. updateTarget maps a changed key to the matching activity
 * callback. The two maps record each target's preferences and listener, so stopListening can
 * unregister exactly that pair and drop the references.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import me.brasanor.preferenceinjector.PreferenceInjector;

public class MainActivity$$SharedPreferenceInjector implements PreferenceInjector.Injector<MainActivity> {
  private HashMap<MainActivity, SharedPreferences> prefsMap = new HashMap<>();
  private HashMap<MainActivity, SharedPreferences.OnSharedPreferenceChangeListener> listenerMap = new HashMap<>();

  private void initializeTarget(MainActivity target, SharedPreferences prefs) {
    // Because contains is checked first, the false fallback of getBoolean is never used; an absent
    // key yields the activity's default, which is true.
    if (prefs.contains("notify_available_networks")) {
      target.onPreferenceChangeNotifyAvailableNetworks(prefs.getBoolean("notify_available_networks", false));
    } else {
            target.onPreferenceChangeNotifyAvailableNetworks(MainActivity.PREF_NOTIFY_AVAILABLE_NETWORKS_DEFAULT);
    }
    if (prefs.contains("notify_hotspot")) {
      target.onPreferenceChangeNotifyHotspot(prefs.getBoolean("notify_hotspot", false));
    } else {
            target.onPreferenceChangeNotifyHotspot(MainActivity.PREF_NOTIFY_HOTSPOT_DEFAULT);
    }
  }

  /**
   * Each branch returns, so a key is handled only once; a removed notification key resets its
   * switch to the default.
   */
  final void updateTarget(MainActivity target, SharedPreferences prefs, String key) {
    if (key.equals("notify_available_networks")) {
      if (prefs.contains("notify_available_networks")) {
        target.onPreferenceChangeNotifyAvailableNetworks(prefs.getBoolean("notify_available_networks", false));
      } else {
            target.onPreferenceChangeNotifyAvailableNetworks(MainActivity.PREF_NOTIFY_AVAILABLE_NETWORKS_DEFAULT);
      }
      return;
    }
    if (key.equals("notify_hotspot")) {
      if (prefs.contains("notify_hotspot")) {
        target.onPreferenceChangeNotifyHotspot(prefs.getBoolean("notify_hotspot", false));
      } else {
            target.onPreferenceChangeNotifyHotspot(MainActivity.PREF_NOTIFY_HOTSPOT_DEFAULT);
      }
      return;
    }
    if (key.equals("sdaibraiegsndhues")) {
      if (prefs.contains("sdaibraiegsndhues")) {
      }
      // The stored value is not passed on. Any change to this key, including its removal, makes
      // the activity recompute the license notice.
      target.onPreferenceChangePurchaseState();
    }
  }

  @Override
  public void inject(Context context, MainActivity target, SharedPreferences prefs) {
    initializeTarget(target, prefs);
    PreferenceChangeForwarder listener = new PreferenceChangeForwarder(this, target);
    prefsMap.put(target, prefs);
    listenerMap.put(target, listener);
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void stopListening(MainActivity target) {
    SharedPreferences prefs = prefsMap.remove(target);
    SharedPreferences.OnSharedPreferenceChangeListener listener = listenerMap.remove(target);
    if (prefs != null && listener != null) {
      prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
  }
}
