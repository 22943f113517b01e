/*
 * Starts crash reporting, creates the analytics tracker and hooks up preference changes when the
 * process starts. Each later change to the two notification settings is sent as a Settings/change
 * analytics event whose value is 1 for on and 0 for off.
 */
package me.brasanor.wearwifimanager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import io.fabric.sdk.android.Fabric;

import me.brasanor.preferenceinjector.OnPreferenceChange;
import me.brasanor.preferenceinjector.PreferenceInjector;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        AnalyticsHolder.getTracker(this);
        d.c_2.a(this);

        // The application is passed both as context and as target, so
        // Application$$SharedPreferenceInjector calls the two methods below when those keys
        // change.
        PreferenceInjector.inject(this, Application.this);

        a.a.a.a.d_2.a(this).a(new WearableReportListener(this));
    }

    @OnPreferenceChange("notify_hotspot")
    void onNotifyHotspotChanged(boolean value){
        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("Settings")
                .setAction("change")
                .setLabel("notifyHotspot")
                .setValue(value ? 1 : 0).build());
    }

    @OnPreferenceChange("notify_available_networks")
    void onNotifyNetworksChanged(boolean value){
        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("Settings")
                .setAction("change")
                .setLabel("notifyAvailableNetworks")
                .setValue(value ? 1 : 0).build());
    }
}
