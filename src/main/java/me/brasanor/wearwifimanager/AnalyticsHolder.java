/*
 * Lazily builds one Google Analytics tracker on the first request and returns that same instance
 * to every later caller, so all callers share one configured tracker.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHolder {
    private static Tracker tracker = null;
    /**
     * Synchronized so two threads making the first call at the same time cannot both build a
     * tracker.
     */
    public static synchronized Tracker getTracker(Context c){
        if(tracker != null){
            return tracker;

        } else {
            final GoogleAnalytics analytics = GoogleAnalytics.getInstance(c);
            analytics.setDryRun(false);

            tracker = analytics.newTracker("UA-00000000-0");
            tracker.setAnonymizeIp(false);
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(false);
            tracker.enableAutoActivityTracking(true);

            return tracker;
        }
    }
}
