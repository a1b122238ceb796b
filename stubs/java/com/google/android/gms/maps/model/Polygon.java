/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A filled area kept in memory by its map until removed. */
public final class Polygon {
    private final Collection<Polygon> owner;
    private final List<LatLng> points;

    public Polygon(PolygonOptions options, Collection<Polygon> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        owner.add(this);
    }

    public List<LatLng> getPoints() { return points; }

    public void remove() { owner.remove(this); }
}
