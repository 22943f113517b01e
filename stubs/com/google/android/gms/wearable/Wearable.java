// Stand-in for Google Play services' Wearable entry point: an in-process data layer. Each created
// WearableListenerService is a connected node, a message goes to its node's service, and a put
// data item goes to every listener added through the data API. Both arrive on the main looper.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Wearable {
    /**
     * A plain marker object, not a real Api instance.
     */
    public static final Object API = new Object();
    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();
    public static final NodeApi NodeApi = new NodeApi();

    static final Map<String, WearableListenerService> nodes = new ConcurrentHashMap<>();

    static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
