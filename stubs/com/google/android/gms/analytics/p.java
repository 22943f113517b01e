// Stand-in for Google Analytics' HitBuilders.EventBuilder.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {
    private final Map<String, String> hit = new LinkedHashMap<>();

    /** setCategory */
    public p a(String category) {
        hit.put("category", category);
        return this;
    }

    /** setAction */
    public p b(String action) {
        hit.put("action", action);
        return this;
    }

    /** setLabel */
    public p c(String label) {
        hit.put("label", label);
        return this;
    }

    /** setValue */
    public p a(long value) {
        hit.put("value", String.valueOf(value));
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return hit;
    }
}
