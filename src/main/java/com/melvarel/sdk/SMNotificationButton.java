/*
 * Holds one notification button: label, id, type, action code, a value used as a URI by some
 * actions, and optional string data. @Keep protects it from code shrinking, and Externalizable
 * lets it pass through object streams; writeExternal and readExternal must keep the same field
 * order, version first, or reading fails.
 */
package com.melvarel.sdk;

import androidx.annotation.Keep;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

@Keep
public class SMNotificationButton implements Externalizable
{
    /**
     * Written first; readExternal reads it into a local, so a read button keeps this initializer
     * value.
     */
    public double version = 3.4d;
    //===================================================================================================
    //================================ Members===========================================================
    //===================================================================================================
    public String label = "";
    public String id = "";
    public int type = 0;
    /**
     * createPendingIntent treats 13 as opening value as a URI; any other code opens the SDK
     * notification activity.
     */
    public int action = 0;
    public String value = "";
    public Hashtable<String,String> data = null;
    //===================================================================================================

    //===================================================================================================
    //================================ Init =============================================================
    //===================================================================================================
    public SMNotificationButton()
    {
    }
    //===================================================================================================

    //===================================================================================================
    //================================ Getters / Setters ================================================
    //===================================================================================================
    public int getAction() { return this.action; }
    public String getId() { return this.id; }
    public String getLabel() { return this.label; }
    public String getValue() { return this.value; }
    //===================================================================================================

    //===================================================================================================
    //================================= SERIALIZATION ===================================================
    //===================================================================================================
    @Override
    public void readExternal(ObjectInput in)
    {
        try
        {
            // type and action were boxed to Integer by writeObject, so they come back as Integer
            // and are unboxed; a reordered stream fails with a ClassCastException and a shorter
            // one with an IOException.
            double version = (double) in.readObject();
            this.label = (String) in.readObject();
            this.id = (String) in.readObject();
            this.type = (Integer) in.readObject();
            this.action = (Integer) in.readObject();
            this.value = (String) in.readObject();
            // A null map written by writeExternal reads back as null.
            this.data = (Hashtable<String, String>) in.readObject();
        }
        catch (Throwable ex)
        {
            // Checked IOException and ClassNotFoundException pass out unchanged through rethrow
            // although the method declares none; fields read before the failure keep their new
            // values.
            throw rethrow(ex);
        }
    }
    @Override
    public void writeExternal(ObjectOutput out)
    {
        try
        {
            out.writeObject(this.version);
            out.writeObject(this.label);
            out.writeObject(this.id);
            out.writeObject(this.type);
            out.writeObject(this.action);
            out.writeObject(this.value);
            out.writeObject(this.data);
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable is thrown as is; the return type only
        // lets callers write throw rethrow(ex), and the method never returns.
        throw (T) thrown;
    }
    //===================================================================================================
}
