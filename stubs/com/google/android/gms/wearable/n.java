// Stand-in for Google Play services' DataMap: typed values over a Bundle, to and from bytes.
package com.google.android.gms.wearable;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public class n {
    private final Bundle bundle;

    public n() {
        this(new Bundle());
    }

    private n(Bundle bundle) {
        this.bundle = bundle;
    }

    /** fromByteArray */
    public static n a(byte[] bytes) {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return new n(parcel.readBundle(n.class.getClassLoader()));
        } finally {
            parcel.recycle();
        }
    }

    /** toByteArray */
    public byte[] a() {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** containsKey */
    public boolean a(String key) {
        return bundle.containsKey(key);
    }

    /** getBoolean */
    public boolean d(String key) {
        return bundle.getBoolean(key);
    }

    /** putBoolean */
    public void a(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    /** putDouble */
    public void a(String key, double value) {
        bundle.putDouble(key, value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public int getInt(String key) {
        return bundle.getInt(key);
    }

    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void putDataMapArrayList(String key, ArrayList<n> maps) {
        final ArrayList<Bundle> bundles = new ArrayList<>();
        for (n map : maps) {
            bundles.add(map.bundle);
        }
        bundle.putParcelableArrayList(key, bundles);
    }

    public ArrayList<n> getDataMapArrayList(String key) {
        final ArrayList<n> maps = new ArrayList<>();
        for (Bundle item : bundle.<Bundle>getParcelableArrayList(key)) {
            maps.add(new n(item));
        }
        return maps;
    }
}
