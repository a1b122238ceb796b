/* Stand-in for the Google Maps SDK (the map runs on the Play services app, which no machine here has). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
