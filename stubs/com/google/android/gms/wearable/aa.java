// Stand-in for Google Play services' Wearable entry point: an in-process data layer. Each created
// listener service (ab) is a connected node, a message goes to its node's service, and a put data
// item goes to every listener added through the data API. Both arrive on the main looper.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class aa {
    /** Wearable.API */
    public static final Object l = new Object();
    /** Wearable.DataApi */
    public static final DataApi a = new DataApi();
    /** Wearable.MessageApi */
    public static final MessageApi c = new MessageApi();
    /** Wearable.NodeApi */
    public static final NodeApi d = new NodeApi();

    static final Map<String, ab> nodes = new ConcurrentHashMap<>();

    private static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class DataApi {
        private final List<h> listeners = new CopyOnWriteArrayList<>();

        /** putDataItem */
        public void a(n client, k item) {
            final j events = new j(Collections.singletonList(new i(item)));
            for (h listener : listeners) {
                onMainLooper(() -> listener.a(events));
            }
        }

        /** addListener */
        public void a(n client, h listener) {
            listeners.add(listener);
        }

        /** removeListener */
        public void b(n client, h listener) {
            listeners.remove(listener);
        }
    }

    public static class MessageApi {
        /** sendMessage */
        public void a(n client, String nodeId, String path, byte[] data) {
            final ab node = nodes.get(nodeId);
            if (node != null) {
                onMainLooper(() -> node.a(new r(path, data)));
            }
        }
    }

    public static class NodeApi {
        /** getConnectedNodes */
        public PendingResult<v> b(n client) {
            final List<t> connected = new ArrayList<>();
            for (String id : nodes.keySet()) {
                connected.add(new t(id));
            }
            return new PendingResult<>(new v(connected));
        }
    }

    public static class PendingResult<R> {
        private final R result;

        PendingResult(R result) {
            this.result = result;
        }

        /** await */
        public R a() {
            return result;
        }
    }
}
