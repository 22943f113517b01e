/*
 * Pairs a callback with a ConfirmationActivity screen: the callback runs first, then either the
 * success animation with a message or the open-on-phone animation starts. showMessage is a plain
 * short toast.
 */
package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.wearable.activity.ConfirmationActivity;
import android.widget.Toast;

/**
 * Runs an action and confirms it on the watch, or shows a short message.
 */
public class NoticeHelper {

    /**
     * Runs the callback, then confirms with the success animation and the message, if any.
     */
    public static void showNotice(Context context, CharSequence message, Runnable callback) {
        runCallback(context, callback);
        showConfirmation(context, new Intent(context, ConfirmationActivity.class)
                .putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION)
                .putExtra(ConfirmationActivity.EXTRA_MESSAGE, message));
    }

    /**
     * Runs the callback, then tells the user to go on on the phone.
     */
    public static void showNotice(Context context, Runnable callback) {
        runCallback(context, callback);
        showConfirmation(context, new Intent(context, ConfirmationActivity.class)
                .putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.OPEN_ON_PHONE_ANIMATION));
    }

    /**
     * message is a string resource id, not text.
     */
    public static void showMessage(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An activity runs the callback on a thread of its own; a service runs it on its worker thread,
     * so that it ends before the service stops.
     */
    private static void runCallback(Context context, Runnable callback) {
        if (context instanceof Activity) {
            // The confirmation starts without waiting, so it may show before the callback ends.
            new Thread(callback).start();
        } else {
            // Runs on the caller's thread and blocks it, so the confirmation starts only once the
            // callback returns.
            callback.run();
        }
    }

    private static void showConfirmation(Context context, Intent intent) {
        // Only an activity can start another in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
