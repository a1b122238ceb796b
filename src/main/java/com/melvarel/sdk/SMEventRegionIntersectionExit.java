/*
 * Marks leaving a region intersection together with a long time value. That value takes part in
 * equality and in the serialized form, where it comes after the region transition fields and a
 * version marker.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;

class SMEventRegionIntersectionExit extends SMEventRegionTransition {
    public double version3 = 1.5;
    public long intersectionTime;

    public SMEventRegionIntersectionExit() {
    }

    public SMEventRegionIntersectionExit(String regionId, long intersectionTime) {
        super(regionId);
        this.intersectionTime = intersectionTime;
        this.action =  SMEventActionEnum.RegionIntersectionExit;
    }

    /**
     * Uses getClass, so an instance never equals a plain region transition with the same region.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventRegionIntersectionExit that = (SMEventRegionIntersectionExit) o;

        return intersectionTime == that.intersectionTime;

    }

    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64 bits into an int. For 0x1_00000002, the high word 1 XOR the low word 2
        // gives 3.
        result = 31 * result + (int) (intersectionTime ^ (intersectionTime >>> 32));
        return result;
    }

    public void readExternal(ObjectInput in) {
        try {
            super.readExternal(in);
            double v = (double) in.readObject();
            // Read as a raw long to match writeLong in writeExternal, and the order here must
            // mirror that method.
            intersectionTime = in.readLong();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version3);
            out.writeLong(intersectionTime);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
