package me.brasanor.wearwifimanager;

/**
 * Asks every connected phone for a scan; its results arrive as a "/scan_result" data item.
 */
final class LoadingThread extends Thread {
    final NetworkListActivity activity;

    LoadingThread(NetworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.google.android.gms.wearable.v nodes = com.google.android.gms.wearable.aa.d.b(activity.apiClient).a();

        for (com.google.android.gms.wearable.t node : nodes.b()) {
            com.google.android.gms.wearable.aa.c.a(activity.apiClient, node.a(), "/start_scan", null);
        }
    }
}
