/*
 * Sends "/enable_wifi" with a false flag, which turns Wi-Fi off rather than flipping it.
 */
package me.brasanor.wearwifimanager;

final class TurnOffWifiCallback implements Runnable {
    final NotificationIntentService service;

    TurnOffWifiCallback(NotificationIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendBooleanMessage("/enable_wifi", false);
    }
}
