/* Stand-in for the Google Maps SDK (the map runs on the Play services app, which no machine here has): */
/* a plain view holding the in-memory GoogleMap; it draws no tiles. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean created;
    private float downX, downY;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE0));
        // The SDK's watermark sits in its own layer of the view.
        FrameLayout watermarkLayer = new FrameLayout(context);
        ImageView watermark = new ImageView(context);
        watermark.setTag("GoogleWatermark");
        watermarkLayer.addView(watermark);
        addView(watermarkLayer);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : pending) post(callback);
        pending.clear();
    }

    /** The map is handed to callback on the main thread once onCreate has run. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) post(callback);
        else pending.add(callback);
    }

    private void post(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() { created = false; }
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.getUiSettings().gesturesEnabled) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 8 * getResources().getDisplayMetrics().density) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }
}
