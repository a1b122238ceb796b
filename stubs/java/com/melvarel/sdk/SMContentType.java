// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the type of an in-app content, from its code in the content.
package com.melvarel.sdk;

public enum SMContentType {
    Unknown, Html, Image, Url;

    public static SMContentType fromInteger(int code) {
        return code >= 0 && code < values().length ? values()[code] : Unknown;
    }
}
