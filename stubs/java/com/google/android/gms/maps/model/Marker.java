/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A marker kept in memory by its map until removed. */
public final class Marker {
    private final Collection<Marker> owner;
    private LatLng position;
    private Object tag;
    private boolean visible;
    private float rotation, zIndex;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.owner = owner;
        position = options.position;
        visible = options.visible;
        zIndex = options.zIndex;
        icon = options.icon;
        owner.add(this);
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setFlat(boolean flat) {}
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public void remove() { owner.remove(this); }
}
