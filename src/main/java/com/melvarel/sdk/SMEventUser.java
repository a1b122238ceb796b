/*
 * Adds an email address to the base event, compares and hashes by it, and serializes it after the
 * superclass data and a version marker of 1.3.
 */
package com.melvarel.sdk;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

class SMEventUser extends SMEvent {
    public double version = 1.3;
    public String Email;

    public SMEventUser() {
    }

    /**
     * v and callback go straight to the superclass, and only the email is held here.
     */
    public SMEventUser(String email, Hashtable<String, String> v, SMCallback callback) {
        super(v,callback);
        Email = email;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventUser that = (SMEventUser) o;

        // Email may be null: two null emails count as equal, and a null email contributes 0 to the
        // hash.
        return Email != null ? Email.equals(that.Email) : that.Email == null;

    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (Email != null ? Email.hashCode() : 0);
        return result;
    }

    public void readExternal(ObjectInput in) {
        try {
            super.readExternal(in);
            // The stored marker is not checked, so every record is read as the superclass data,
            // then the marker, then the email.
            double v = (double) in.readObject();
            this.Email = (String) in.readObject();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void writeExternal(ObjectOutput out) {
        try {
            super.writeExternal(out);
            out.writeObject(version);
            out.writeObject(Email);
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
