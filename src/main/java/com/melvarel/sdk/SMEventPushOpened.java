/*
 * Records a push-opened action and, for in-app content, the display mode it used. The mode is
 * appended after the inherited fields in the Externalizable stream, preceded by a version number
 * so that older records without it can still be read.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

class SMEventPushOpened extends SMEventAction {
    private double smVersion = 1.4;
    public SMInAppContent.DisplayMode displayMode;

    /**
     * This public no-arg constructor is required by Externalizable, and readExternal fills the
     * fields afterwards.
     */
    public SMEventPushOpened() {
    }

    public SMEventPushOpened(String df, BaseMessage.LogicalType lt, Hashtable<String, String> v) {
        super(df, lt, v);
        this.action =  SMEventActionEnum.PushOpened;
    }

    /**
     * Tags the event as in-app content and records how that content was shown.
     */
    public SMEventPushOpened(String df, Hashtable<String, String> v, SMInAppContent.DisplayMode displayMode) {
        super(df, BaseMessage.LogicalType.inAppContent, v);
        this.action =  SMEventActionEnum.PushOpened;
        this.displayMode = displayMode;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventPushOpened that = (SMEventPushOpened) o;

        return displayMode == that.displayMode;

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (displayMode != null ? displayMode.hashCode() : 0);
        return result;
    }

    public void readExternal(ObjectInput in) {
        super.readExternal(in);
        try {
            double v = (double) in.readObject();
            // Records with a marker below 1.4 carry no display mode. If reading fails, the
            // exception is logged and displayMode stays null.
            if(v >= 1.4)
                displayMode = (SMInAppContent.DisplayMode) in.readObject();
        } catch (Exception e) {
            SMLog.d("SM_SDK","Deserialization of 1.3 event in 1.4");
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(smVersion);
            out.writeObject(displayMode);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown unchanged.
        // The return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
