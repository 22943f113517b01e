/*
 * Helpers that the watch-side tests share with the in-process phone. They give the default
 * preferences both sides read and write, a Play services client for the data layer, and a way to
 * start the phone's listener service. They also poll until background work is done and send
 * messages as the watch would. waitFor is how a test syncs with work finished off the main thread.
 */
package me.brasanor.wearwifimanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's preferences, waiting for its threads, the watch's messages. */
final class Phone {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static GoogleApiClient client() {
        // Every call builds and connects a new client rather than reusing one.
        final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Wearable.API).build();
        client.connect();
        return client;
    }

    /**
     * Starts the phone's listener service, a node of the data layer, behind the licence check
     * through the test's own call.
     */
    static ServiceController<DataListenerService> startPhone() {
        LicenseHelper.setLicensed(RuntimeEnvironment.getApplication(), true);
        // The service is only created, never sent a start command. Tests call destroy on the
        // returned controller.
        return Robolectric.buildService(DataListenerService.class).create();
    }

    /** Runs the main looper until the app's background threads have done what is asked. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Five seconds from the first check; with the 10 ms sleep, that allows about 500 polls
        // before the test fails.
        final long end = System.currentTimeMillis() + 5000;
        // Idles once before the first check so that work already queued on the main looper counts.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends a message to every connected node, as the watch does, and lets it arrive. */
    static void send(String path, byte[] data) {
        final GoogleApiClient client = client();
        // await blocks until the node list arrives; with no connected nodes, nothing is sent.
        for (Node node : Wearable.NodeApi.getConnectedNodes(client).await().getNodes()) {
            Wearable.MessageApi.sendMessage(client, node.getId(), path, data);
        }
        // Idling the main looper delivers the message callbacks before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
