/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

/** A line's look; the stand-in draws nothing, so nothing of it is kept. */
public final class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> points) { return this; }
    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
}
