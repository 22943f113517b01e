/*
 * Sends "/configure_hotspot" with no data through the service when run, on whichever thread runs
 * it.
 */
package me.brasanor.wearwifimanager;

final class ConfigureHotspotOnPhoneCallback implements Runnable {
    final NotificationIntentService service;

    ConfigureHotspotOnPhoneCallback(NotificationIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendMessage("/configure_hotspot", null);
    }
}
