// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the type of an in-app message, from its code in the message (4: a map of markers).
package com.melvarel.sdk;

public enum SMMessageType {
    Unknown, Alert, Html, Url, Map;

    public static SMMessageType fromInteger(int code) {
        return code >= 0 && code < values().length ? values()[code] : Unknown;
    }
}
