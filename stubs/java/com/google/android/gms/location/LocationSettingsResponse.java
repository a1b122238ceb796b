/* Stand-in for the fused location provider of Play services (no machine here has the Play services app): */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {}
}
