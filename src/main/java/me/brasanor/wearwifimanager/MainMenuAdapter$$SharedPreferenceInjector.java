/*
 * Keeps a MainMenuAdapter's four preference-backed fields in step with a SharedPreferences store.
 * inject first copies any stored values into the adapter, then registers a MainMenuPrefListener
 * built from this injector and the adapter. It records both the store and the listener per
 * adapter, so stopListening can later unregister that same listener. The listener hands each
 * changed key back to updateTarget, which refreshes one field and calls the adapter's matching
 * refresh method.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import me.brasanor.preferenceinjector.PreferenceInjector;

public class MainMenuAdapter$$SharedPreferenceInjector
  implements PreferenceInjector.Injector
{
  /**
   * Both maps use the same adapter instance as key; an entry exists from inject until
   * stopListening removes it.
   */
  private HashMap<MainMenuAdapter, MainMenuPrefListener> listenerMap = new HashMap();
  private HashMap<MainMenuAdapter, SharedPreferences> prefsMap = new HashMap();

  private void initializeTarget(MainMenuAdapter adapter, SharedPreferences preferences)
  {
    // An absent key leaves the field's own initial value in place rather than the getter default.
    if (preferences.contains("wifi_state"))
      adapter.wifiState = preferences.getInt("wifi_state", 0);
    if (preferences.contains("hotspot_enabled"))
      adapter.apEnabled = preferences.getBoolean("hotspot_enabled", false);
    if (preferences.contains("ip_address"))
      adapter.address = preferences.getInt("ip_address", 0);
    if (preferences.contains("ssid"))
      adapter.ssid = preferences.getString("ssid", null);
  }

  // Copies the changed preference into the adapter and notifies it
  final void updateTarget(MainMenuAdapter adapter, SharedPreferences preferences, String key)
  {
    // A removed key fails the contains check, so the field keeps its last value but the refresh
    // method still runs; keys other than these four are ignored.
    if (key.equals("wifi_state"))
    {
      if (preferences.contains("wifi_state"))
        adapter.wifiState = preferences.getInt("wifi_state", 0);
      adapter.onWifiStateChanged();
    }
    else if (key.equals("hotspot_enabled"))
    {
      if (preferences.contains("hotspot_enabled"))
        adapter.apEnabled = preferences.getBoolean("hotspot_enabled", false);
      adapter.onHotspotStateChanged();
    }
    else if (key.equals("ip_address"))
    {
      if (preferences.contains("ip_address"))
        adapter.address = preferences.getInt("ip_address", 0);
      adapter.onAddressedChanged();
    }
    else if (key.equals("ssid"))
    {
      if (preferences.contains("ssid"))
        adapter.ssid = preferences.getString("ssid", null);
      // An ssid change refreshes the same network row as an address change.
      adapter.onAddressedChanged();
    }
  }

  @Override
  public void inject(Context context, Object target, SharedPreferences preferences)
  {
    inject(context, (MainMenuAdapter)target, preferences);
  }

  public void inject(Context context, MainMenuAdapter adapter, SharedPreferences preferences)
  {
    initializeTarget(adapter, preferences);
    MainMenuPrefListener listener = new MainMenuPrefListener(this, adapter);
    this.prefsMap.put(adapter, preferences);
    this.listenerMap.put(adapter, listener);
    // Registration comes after the initial copy, so the listener only reports later changes.
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void stopListening(Object target)
  {
    stopListening((MainMenuAdapter)target);
  }

  public void stopListening(MainMenuAdapter adapter)
  {
    SharedPreferences preferences = this.prefsMap.remove(adapter);
    SharedPreferences.OnSharedPreferenceChangeListener listener = this.listenerMap.remove(adapter);
    // For an adapter that was never injected or was already stopped, both removes return null and
    // nothing is unregistered.
    if ((preferences != null) && (listener != null))
      preferences.unregisterOnSharedPreferenceChangeListener(listener);
  }
}
