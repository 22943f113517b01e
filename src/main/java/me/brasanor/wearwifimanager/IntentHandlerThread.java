/*
 * Runs one intent's action on the calling thread, between a connect and a disconnect of the
 * service's Play services client. The client is built on the first run and kept on the service for
 * later runs.
 */
package me.brasanor.wearwifimanager;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * Connects the service's Play services client, creating it if it has none yet, runs the intent's
 * action, then disconnects it.
 */
final class IntentHandlerThread implements Runnable {
    final NotificationIntentService service;
    final Intent intent;

    IntentHandlerThread(NotificationIntentService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (service.apiClient == null) {
            service.apiClient = new GoogleApiClient.Builder(service)
                    .addApi(Wearable.API)
                    .build();
        }
        // blockingConnect waits up to ten seconds and must not be called on the main thread, so
        // run belongs on a worker thread.
        service.apiClient.blockingConnect(10, TimeUnit.SECONDS);
        service.dispatchAction(intent);
        service.apiClient.disconnect();
    }
}
