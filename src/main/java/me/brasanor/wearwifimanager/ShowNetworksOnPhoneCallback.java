/*
 * Sends "/show_networks" with no data through the service when run, on whichever thread runs it.
 */
package me.brasanor.wearwifimanager;

final class ShowNetworksOnPhoneCallback implements Runnable {
    final NotificationIntentService service;

    ShowNetworksOnPhoneCallback(NotificationIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendMessage("/show_networks", null);
    }
}
