package me.brasanor.wearwifimanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.wearable.aa;
import com.google.android.gms.wearable.t;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's preferences, waiting for its threads, the watch's messages. */
final class Phone {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static n client() {
        final n client = new o(RuntimeEnvironment.getApplication()).a(aa.l).b();
        client.b();
        return client;
    }

    /**
     * Starts the phone's listener service, a node of the data layer, behind the licence check
     * through the test's own call.
     */
    static ServiceController<DataListenerService> startPhone() {
        LicenseHelper.setLicensed(RuntimeEnvironment.getApplication(), true);
        return Robolectric.buildService(DataListenerService.class).create();
    }

    /** Runs the main looper until the app's background threads have done what is asked. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        final long end = System.currentTimeMillis() + 5000;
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
        final n client = client();
        for (t node : aa.d.b(client).a().b()) {
            aa.c.a(client, node.a(), path, data);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
