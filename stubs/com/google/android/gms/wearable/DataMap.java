// Stand-in for Google Play services' DataMap: typed values over a Bundle, to and from bytes.
package com.google.android.gms.wearable;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public class DataMap {
    private final Bundle bundle;

    public DataMap() {
        this(new Bundle());
    }

    private DataMap(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Reads only the Parcel image written by toByteArray here, not the real DataMap's byte format.
     */
    public static DataMap fromByteArray(byte[] bytes) {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return new DataMap(parcel.readBundle(DataMap.class.getClassLoader()));
        } finally {
            parcel.recycle();
        }
    }

    public byte[] toByteArray() {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void putDouble(String key, double value) {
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

    public void putDataMapArrayList(String key, ArrayList<DataMap> maps) {
        final ArrayList<Bundle> bundles = new ArrayList<>();
        for (DataMap map : maps) {
            bundles.add(map.bundle);
        }
        bundle.putParcelableArrayList(key, bundles);
    }

    public ArrayList<DataMap> getDataMapArrayList(String key) {
        final ArrayList<DataMap> maps = new ArrayList<>();
        // A missing key throws NullPointerException here, where the real DataMap returns null.
        for (Bundle item : bundle.<Bundle>getParcelableArrayList(key)) {
            maps.add(new DataMap(item));
        }
        return maps;
    }
}
