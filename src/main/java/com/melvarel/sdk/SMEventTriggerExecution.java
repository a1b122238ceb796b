/*
 * Requests execution of a named trigger with a value within a region. The two strings are added to
 * region transition equality and to the stream, after the superclass block and a further version
 * marker.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;

class SMEventTriggerExecution extends SMEventRegionTransition {
    public double version4 = 1.5;
    public String triggerName;
    public String triggerValue;

    public SMEventTriggerExecution() {
    }

    /**
     * Parameters come in the order name, region, value, and only the region is passed up to the
     * superclass.
     */
    public SMEventTriggerExecution(String triggerName, String regionId, String triggerValue) {
        super(regionId);
        this.action = SMEventActionEnum.TriggerExecutionRequest;
        this.triggerName = triggerName;
        this.triggerValue = triggerValue;
    }

    /**
     * triggerName and triggerValue must both be non-null for equals and hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventTriggerExecution that = (SMEventTriggerExecution) o;

        if (!triggerName.equals(that.triggerName)) return false;
        return triggerValue.equals(that.triggerValue);

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + triggerName.hashCode();
        result = 31 * result + triggerValue.hashCode();
        return result;
    }

    /**
     * The resulting layout is the superclass data, version and regionId, then version4,
     * triggerName and triggerValue, and writeExternal must keep the same order.
     */
    public void readExternal(ObjectInput in) {
        try {
            super.readExternal(in);
            // The version4 marker is read and not used, which leaves the stream at triggerName.
            double v = (double) in.readObject();
            this.triggerName = (String) in.readObject();
            this.triggerValue = (String) in.readObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version4);
            out.writeObject(triggerName);
            out.writeObject(triggerValue);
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
