package me.brasanor.wearwifimanager;

import android.content.Context;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.u;

public class AnalyticsHolder {
    private static u tracker = null;
    /**
     * Builds one shared tracker lazily. It is synchronized so that concurrent first calls from the
     * service, threads and activity create only one.
     */
    public static synchronized u getTracker(Context c){
        if(tracker != null){
            return tracker;

        } else {
            final l analytics = l.a(c);
            analytics.a(false);

            tracker = analytics.a("UA-00000000-0");
            tracker.d(false);
            tracker.b(true);
            tracker.a(false);
            tracker.c(true);

            return tracker;
        }
    }
}
