/*
 * Carries an enabled flag, set from the location-service argument, and an ok flag that starts
 * false. Both follow a version marker in the stream, and readExternal uses that marker to decide
 * which of them a stored record contains.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;

class SMEventSetInfo extends SMEvent {
    public double version = 1.5;
    public boolean ok = false;
    public boolean enabled;

    /**
     * Externalizable also uses this constructor before readExternal runs, and it sets the action
     * directly.
     */
    public SMEventSetInfo() {
        super(null,null);
        this.action = SMEventActionEnum.SetInfo;
    }

    public SMEventSetInfo(SMCallback callback, boolean enabledLocationService) {
        super(null,callback);
        this.action = SMEventActionEnum.SetInfo;
        this.enabled = enabledLocationService;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventSetInfo that = (SMEventSetInfo) o;

        if (ok != that.ok) return false;
        return enabled == that.enabled;

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (ok ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public void readExternal(ObjectInput in) {
        super.readExternal(in);
        try {
            double v = (double) in.readObject();
            // For example, a record marked 1.41 supplies ok but not enabled, which stays false,
            // while one marked 1.5 supplies both. Any read failure is logged, and the unread
            // fields keep their defaults.
            if(v >= 1.41)
                ok = (boolean) in.readObject();
            if(v >= 1.50)
                enabled  = in.readBoolean();

        } catch (Exception e) {
            SMLog.d("SM_SDK","Deserialization of earlier event in 1.4.1");
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version);
            // ok goes out boxed via writeObject and enabled as a raw boolean, matching the two
            // different reads in readExternal.
            out.writeObject(ok);
            out.writeBoolean(enabled);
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
