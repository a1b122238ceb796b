/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

/** An area's look; the stand-in draws nothing, so nothing of it is kept. */
public final class PolygonOptions {
    public PolygonOptions addAll(Iterable<LatLng> points) { return this; }
    public PolygonOptions strokeWidth(float width) { return this; }
    public PolygonOptions fillColor(int color) { return this; }
}
