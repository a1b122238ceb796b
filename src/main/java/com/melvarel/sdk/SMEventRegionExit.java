/*
 * Marks leaving a region. It adds no data of its own beyond a version marker, which is written
 * after the region transition fields.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;

class SMEventRegionExit extends SMEventRegionTransition {
    public double version2 = 1.5;

    public SMEventRegionExit() {
    }

    public SMEventRegionExit(String regionId) {
        super(regionId);
        this.action =  SMEventActionEnum.RegionOnLeave;
    }

    public void readExternal(ObjectInput in) {
        try {
            super.readExternal(in);
            // The marker is read only to keep the stream aligned with writeExternal, and its value
            // does not change how the record is read.
            double v = (double) in.readObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version2);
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
