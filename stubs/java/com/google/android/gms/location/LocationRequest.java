/* Stand-in for the fused location provider of Play services (no machine here has the Play services app): */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102;
    private long interval = 3_600_000L, fastestInterval = 600_000L, maxWaitTime;
    private float smallestDisplacement;

    public static LocationRequest create() { return new LocationRequest(); }

    public int getPriority() { return priority; }
    /**
     * Any value is stored unchecked in this stub, unlike Play services, whose LocationRequest
     * rejects an unknown priority with IllegalArgumentException.
     */
    public void setPriority(int priority) { this.priority = priority; }
    public long getInterval() { return interval; }
    public void setInterval(long millis) { interval = millis; }
    public long getFastestInterval() { return fastestInterval; }
    public void setFastestInterval(long millis) { fastestInterval = millis; }
    public long getMaxWaitTime() { return maxWaitTime; }
    public void setMaxWaitTime(long millis) { maxWaitTime = millis; }
    public float getSmallestDisplacement() { return smallestDisplacement; }
    public void setSmallestDisplacement(float meters) { smallestDisplacement = meters; }
}
