package app.oid;

import asn.ObjectIdentifier;

public interface ObjectIds {
    /**
     * The two identifiers differ only in the second-to-last arc: 13 versus 14.
     */
    public static final ObjectIdentifier primaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    public static final ObjectIdentifier secondaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
