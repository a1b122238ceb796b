/* Stand-in for the fused location provider of Play services (no machine here has the Play services app): */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
