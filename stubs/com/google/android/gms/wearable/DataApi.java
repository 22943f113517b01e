// Stand-in for Google Play services' DataApi: a put data item goes to every added listener.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataApi {
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Ignores the client and returns nothing, where the real call returns a PendingResult.
     */
    public void putDataItem(GoogleApiClient client, DataItem item) {
        final DataEventBuffer events = new DataEventBuffer(Collections.singletonList(new DataEvent(item)));
        for (DataListener listener : listeners) {
            Wearable.onMainLooper(() -> listener.onDataChanged(events));
        }
    }

    public void addListener(GoogleApiClient client, DataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GoogleApiClient client, DataListener listener) {
        listeners.remove(listener);
    }

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
