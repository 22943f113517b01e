// Stand-in for Google Play services' WearableListenerService: while created, it is a connected
// node of the in-process data layer (Wearable) and hears the messages sent to that node.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

public abstract class WearableListenerService extends Service {
    private final String nodeId = UUID.randomUUID().toString();

    @Override
    public void onCreate() {
        super.onCreate();
        Wearable.nodes.put(nodeId, this);
    }

    @Override
    public void onDestroy() {
        Wearable.nodes.remove(nodeId);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, where the real service returns the binder that Play services binds to.
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}
