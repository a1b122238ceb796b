/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A line kept in memory by its map until removed. */
public final class Polyline {
    private final Collection<Polyline> owner;

    public Polyline(PolylineOptions options, Collection<Polyline> owner) {
        this.owner = owner;
        owner.add(this);
    }

    public void remove() { owner.remove(this); }
}
