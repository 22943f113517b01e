package me.brasanor.wearwifimanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

/**
 * The watch app's start: the main menu. Tells the phone that the watch app was launched.
 */
public class MenuActivity extends Activity implements android.support.wearable.view.t,
        com.google.android.gms.common.api.q {

    MainMenuAdapter adapter;
    com.google.android.gms.common.api.n apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WearableListView wearableList = new WearableListView(this);
        adapter = new MainMenuAdapter(this);
        wearableList.setAdapter(adapter);
        wearableList.setClickListener(this);
        setContentView(wearableList);

        apiClient = new com.google.android.gms.common.api.o(this)
                .a(this)
                .a(com.google.android.gms.wearable.aa.l)
                .b();
        apiClient.b();
    }

    @Override
    protected void onDestroy() {
        adapter.stopPreferenceListening();
        super.onDestroy();
    }

    /**
     * Sends the path, with no data, to every connected node, on a thread of its own.
     */
    private void sendMessage(final String path) {
        new Thread(() -> {
            com.google.android.gms.wearable.v nodes = com.google.android.gms.wearable.aa.d.b(apiClient).a();

            for (com.google.android.gms.wearable.t node : nodes.b()) {
                com.google.android.gms.wearable.aa.c.a(apiClient, node.a(), path, null);
            }
        }).start();
    }

    @Override
    public void a(android.support.wearable.view.ab item) {
        // With no flag, the phone flips the current Wi-Fi or hotspot state.
        switch (item.d()) {
            case 0:
                sendMessage("/enable_wifi");
                break;
            case 1:
                startActivity(new Intent(this, NetworkListActivity.class));
                break;
            case 2:
                sendMessage("/enable_hotspot");
                break;
            case 3:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Bundle connectionHint) {
        sendMessage("/launch");
    }

    @Override
    public void a(int cause) {
    }
}
