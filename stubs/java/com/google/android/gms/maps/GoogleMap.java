/* Stand-in for the Google Maps SDK (the map runs on the Play services app, which no machine here has): */
/* markers, shapes, tile layers and the camera kept in memory; taps on the MapView hit markers or the map. */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;
    /** How near a tap must be to a marker to hit it, in dp. */
    private static final float TOUCH_SLOP_DP = 24f;

    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;

    GoogleMap(MapView view) { this.view = view; }

    public Marker addMarker(MarkerOptions options) { return new Marker(options, markers); }
    public Circle addCircle(CircleOptions options) { return new Circle(options, circles); }
    public Polyline addPolyline(PolylineOptions options) { return new Polyline(options, polylines); }
    public Polygon addPolygon(PolygonOptions options) { return new Polygon(options, polygons); }
    public TileOverlay addTileOverlay(TileOverlayOptions options) { return new TileOverlay(options, tileOverlays); }

    /** What the map holds now. */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }
    public List<TileOverlay> getTileOverlays() { return new ArrayList<>(tileOverlays); }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        polygons.clear();
        tileOverlays.clear();
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() {
        return new Projection(view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density, camera, padding);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) { setCamera(update.change.apply(this)); }

    public void animateCamera(CameraUpdate update) { animateCamera(update, null); }

    /** The camera is moved at once; the callback then finishes. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        // Unlike the SDK, which calls onCancel when a later camera move interrupts an animation,
        // this stub never calls onCancel.
        if (callback != null) handler.post(callback::onFinish);
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        handler.post(() -> {
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * The style is ignored and true is always returned, whereas the SDK returns false when the
     * style JSON cannot be parsed or applied.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }

    /**
     * Does nothing here, while the SDK turns 3D buildings on or off.
     */
    public void setBuildingsEnabled(boolean enabled) {}

    public void resetMinMaxZoomPreference() {}

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

    /** A tap at view pixels x, y: the topmost visible marker near it is clicked, else the map at that point. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        float slop = TOUCH_SLOP_DP * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        for (Marker marker : markers) {
            if (!marker.isVisible()) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= slop && (hit == null || marker.getZIndex() >= hit.getZIndex())) hit = marker;
        }
        // A false return, or no listener, ends the tap with nothing else done; the SDK would then
        // centre the camera on the marker and open its info window.
        if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) return;
        if (hit == null && mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
