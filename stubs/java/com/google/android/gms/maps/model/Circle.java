/* Stand-in for the Google Maps SDK model (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A circle (radius in metres) kept in memory by its map until removed. */
public final class Circle {
    private final Collection<Circle> owner;
    private LatLng center;
    private double radius;
    private int fillColor;

    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        center = options.center;
        radius = options.radius;
        fillColor = options.fillColor;
        owner.add(this);
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }

    public void remove() { owner.remove(this); }
}
