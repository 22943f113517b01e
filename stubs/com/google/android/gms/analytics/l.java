// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers that log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    private static final l instance = new l();

    /** getInstance */
    public static l a(Context context) {
        return instance;
    }

    /** setDryRun */
    public void a(boolean dryRun) {
    }

    /** newTracker */
    public u a(String trackingId) {
        return new u(trackingId);
    }
}
