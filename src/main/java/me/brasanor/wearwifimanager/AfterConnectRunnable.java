/*
 * Finishes the given network list activity when run; it holds no other state.
 */
package me.brasanor.wearwifimanager;

final class AfterConnectRunnable implements Runnable {
    final NetworkListActivity activity;

    AfterConnectRunnable(NetworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
