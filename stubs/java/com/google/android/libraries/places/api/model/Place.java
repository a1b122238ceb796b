// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

/** A place of the data file stubs/data/places/places.json. */
public final class Place {
    /** The place fields a request may ask for. */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    @Nullable public String getId() { return id; }
    @Nullable public String getName() { return name; }
    @Nullable public String getAddress() { return address; }
    @Nullable public LatLng getLatLng() { return latLng; }
}
