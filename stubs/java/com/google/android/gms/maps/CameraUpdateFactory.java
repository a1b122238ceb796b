/* Stand-in for the Google Maps SDK (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(map -> position); }

    public static CameraUpdate newLatLng(LatLng target) {
        // The map's zoom is kept, but tilt and bearing are reset to 0 in this stub, unlike the
        // Maps SDK, where newLatLng keeps both.
        return new CameraUpdate(map -> new CameraPosition(target, map.getCameraPosition().zoom, 0f, 0f));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        // Tilt and bearing are reset to 0 in this stub, unlike the Maps SDK, where newLatLngZoom
        // keeps the map's tilt and bearing.
        return new CameraUpdate(map -> new CameraPosition(target, zoom, 0f, 0f));
    }

    /** The camera that shows the whole of bounds, inset by padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            Projection projection = map.getProjection();
            double spanX = Projection.mercatorX(bounds.northeast) - Projection.mercatorX(bounds.southwest);
            double spanY = Projection.mercatorY(bounds.southwest) - Projection.mercatorY(bounds.northeast);
            double width = Math.max(1, projection.width - 2 * padding), height = Math.max(1, projection.height - 2 * padding);
            double worldAtZoom0 = projection.worldSize(0f);
            double zoom = Math.min(log2(width / (worldAtZoom0 * Math.max(spanX, 1e-9))), log2(height / (worldAtZoom0 * Math.max(spanY, 1e-9))));
            return new CameraPosition(bounds.getCenter(), (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom)), 0f, 0f);
        });
    }

    private static double log2(double value) { return Math.log(value) / Math.log(2); }
}
