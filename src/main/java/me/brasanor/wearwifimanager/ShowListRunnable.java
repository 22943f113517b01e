/*
 * Swaps the progress bar for the network list, hiding the bar fully so it takes no space; it
 * touches views, so run it on the UI thread.
 */
package me.brasanor.wearwifimanager;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final NetworkListActivity activity;

    ShowListRunnable(NetworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.wearableList.setVisibility(View.VISIBLE);
    }
}
