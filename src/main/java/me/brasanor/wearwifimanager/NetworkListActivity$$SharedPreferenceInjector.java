/*
 * Keeps a NetworkListActivity's hotspot flag in step with a SharedPreferences store. inject copies
 * any stored value, then registers a NetworkListPrefListener and records it together with the
 * store for that activity, so stopListening can unregister it later.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import me.brasanor.preferenceinjector.PreferenceInjector;

public class NetworkListActivity$$SharedPreferenceInjector
  implements PreferenceInjector.Injector
{
  /**
   * Entries live from inject until stopListening, and both maps use the activity as key.
   */
  private HashMap<NetworkListActivity, NetworkListPrefListener> listenerMap = new HashMap();
  private HashMap<NetworkListActivity, SharedPreferences> prefsMap = new HashMap();

  private void initializeTarget(NetworkListActivity activity, SharedPreferences preferences)
  {
    if (preferences.contains("hotspot_enabled"))
      activity.apEnabled = preferences.getBoolean("hotspot_enabled", false);
  }

  // Copies the changed preference into the activity
  final void updateTarget(NetworkListActivity activity, SharedPreferences preferences, String key)
  {
    // No callback runs here; the activity reads apEnabled only when an item is clicked. A removed
    // key leaves the flag unchanged, and other keys are ignored.
    if ((key.equals("hotspot_enabled")) && (preferences.contains("hotspot_enabled")))
      activity.apEnabled = preferences.getBoolean("hotspot_enabled", false);
  }

  @Override
  public void inject(Context context, Object target, SharedPreferences preferences)
  {
    inject(context, (NetworkListActivity)target, preferences);
  }

  public void inject(Context context, NetworkListActivity activity, SharedPreferences preferences)
  {
    initializeTarget(activity, preferences);
    NetworkListPrefListener listener = new NetworkListPrefListener(this, activity);
    this.prefsMap.put(activity, preferences);
    this.listenerMap.put(activity, listener);
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public void stopListening(Object target)
  {
    stopListening((NetworkListActivity)target);
  }

  public void stopListening(NetworkListActivity activity)
  {
    SharedPreferences preferences = this.prefsMap.remove(activity);
    SharedPreferences.OnSharedPreferenceChangeListener listener = this.listenerMap.remove(activity);
    // If the activity was never injected or was already stopped, both lookups are null and nothing
    // happens.
    if ((preferences != null) && (listener != null))
      preferences.unregisterOnSharedPreferenceChangeListener(listener);
  }
}
