/*
 * Base for region events: it holds the region id, compares by it, and writes a version marker and
 * the id after the superclass data. Subclasses that call this writeExternal first append their own
 * fields after this block.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;

class SMEventRegionTransition extends SMEvent {
    public double version = 1.5;
    public String regionId;

    public SMEventRegionTransition() {
    }

    /**
     * regionId must be non-null here and in hashCode, or a NullPointerException is thrown.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventRegionTransition that = (SMEventRegionTransition) o;

        return regionId.equals(that.regionId);
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + regionId.hashCode();
        return result;
    }

    /**
     * Passes null for both superclass arguments, so only the region id is set.
     */
    public SMEventRegionTransition(String regionId) {
        super(null,null);
        this.regionId = regionId;
    }

    public void readExternal(ObjectInput in) {
        try {
            super.readExternal(in);
            // The marker is read only to keep the stream position in step, and the id follows as
            // an object.
            double v = (double) in.readObject();
            this.regionId = (String) in.readObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version);
            out.writeObject(regionId);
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
