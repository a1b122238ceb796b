/* Stand-in for the Google Maps SDK (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Web Mercator between the map's screen pixels and lat/lng, around the camera target at the padded centre. */
public final class Projection {
    final int width, height;
    private final float density;
    private final CameraPosition camera;
    private final double centerX, centerY;

    Projection(int width, int height, float density, CameraPosition camera, int[] padding) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.camera = camera;
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    static double mercatorX(LatLng point) { return (point.longitude + 180.0) / 360.0; }

    static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The width in pixels of the whole world at a zoom level (256 dp tiles). */
    double worldSize(float zoom) { return 256.0 * density * Math.pow(2, zoom); }

    public Point toScreenLocation(LatLng location) {
        double world = worldSize(camera.zoom);
        double x = centerX + (mercatorX(location) - mercatorX(camera.target)) * world;
        double y = centerY + (mercatorY(location) - mercatorY(camera.target)) * world;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        double mx = mercatorX(camera.target) + (point.x - centerX) / world;
        double my = mercatorY(camera.target) + (point.y - centerY) / world;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - my) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, mx * 360.0 - 180.0);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }
}
