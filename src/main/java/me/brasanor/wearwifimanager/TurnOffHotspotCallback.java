/*
 * Sends "/enable_hotspot" with a false flag, so the phone turns the hotspot off instead of
 * flipping it.
 */
package me.brasanor.wearwifimanager;

final class TurnOffHotspotCallback implements Runnable {
    final NotificationIntentService service;

    TurnOffHotspotCallback(NotificationIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendBooleanMessage("/enable_hotspot", false);
    }
}
