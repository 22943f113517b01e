/*
 * Makes the list rebind its rows after the shared network list changes; it touches views, so it
 * belongs on the UI thread.
 */
package me.brasanor.wearwifimanager;

final class ReloadListRunnable implements Runnable {
    final NetworkListActivity activity;

    ReloadListRunnable(NetworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
