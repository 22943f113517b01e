// Stand-in for Google Play services' DataEventBuffer.
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class j implements Iterable<i> {
    private final List<i> events;

    j(List<i> events) {
        this.events = events;
    }

    @Override
    public Iterator<i> iterator() {
        return events.iterator();
    }
}
