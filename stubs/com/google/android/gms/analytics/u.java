// Stand-in for Google Analytics' Tracker: each hit is written to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class u {
    private final String trackingId;

    u(String trackingId) {
        this.trackingId = trackingId;
    }

    /** send */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + hit);
    }

    /** enableAdvertisingIdCollection */
    public void a(boolean enabled) {
    }

    /** enableExceptionReporting */
    public void b(boolean enabled) {
    }

    /** enableAutoActivityTracking */
    public void c(boolean enabled) {
    }

    /** setAnonymizeIp */
    public void d(boolean enabled) {
    }
}
