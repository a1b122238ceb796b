// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the base of the events sent to the marketing server: kind, extra data, time, tries and the caller's callback.
package com.melvarel.sdk;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Objects;

public class SMEvent implements Externalizable {
    public enum Status { Pending, Failed }

    public SMEventActionEnum action;
    public Hashtable<String, String> Data;
    public transient SMCallback Callback;
    public Status status = Status.Pending;
    public int tryCount = 0;
    public long time = System.currentTimeMillis();

    public SMEvent() {
    }

    public SMEvent(Hashtable<String, String> data, SMCallback callback) {
        this.Data = data;
        this.Callback = callback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SMEvent that = (SMEvent) o;
        return time == that.time && action == that.action && Objects.equals(Data, that.Data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, Data, time);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) {
        try {
            action = (SMEventActionEnum) in.readObject();
            Data = (Hashtable<String, String>) in.readObject();
            status = (Status) in.readObject();
            tryCount = in.readInt();
            time = in.readLong();
        } catch (Throwable t) {
            throw SMEvent.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) {
        try {
            out.writeObject(action);
            out.writeObject(Data);
            out.writeObject(status);
            out.writeInt(tryCount);
            out.writeLong(time);
        } catch (Throwable t) {
            throw SMEvent.<RuntimeException>sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
