package me.brasanor.wearwifimanager;

import android.content.Intent;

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
            service.apiClient = new com.google.android.gms.common.api.o(service)
                    .a(com.google.android.gms.wearable.aa.l)
                    .b();
        }
        service.apiClient.a(10, TimeUnit.SECONDS);
        service.dispatchAction(intent);
        service.apiClient.c();
    }
}
