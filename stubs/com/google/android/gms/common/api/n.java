// Stand-in for Google Play services' GoogleApiClient: connecting always succeeds, since the
// data layer it reaches runs in this process.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class n {
    private final List<q> callbacks;
    private volatile boolean connected;

    n(List<q> callbacks) {
        this.callbacks = callbacks;
    }

    /** blockingConnect */
    public ConnectionResult a(long timeout, TimeUnit unit) {
        connected = true;
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    /** connect: the callbacks hear of it on the main looper. */
    public void b() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (q callback : callbacks) {
                callback.a((android.os.Bundle) null);
            }
        });
    }

    /** disconnect */
    public void c() {
        connected = false;
    }

    /** isConnected */
    public boolean e() {
        return connected;
    }
}
