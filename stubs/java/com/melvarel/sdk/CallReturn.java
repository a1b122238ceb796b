// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// a web-service call's outcome: what was asked, the status code, the body and any error.
package com.melvarel.sdk;

class CallReturn {
    public final String origin;
    public final int responseCode;
    public final String message;
    public final Exception exception;

    CallReturn(String origin, int responseCode, String message, Exception exception) {
        this.origin = origin;
        this.responseCode = responseCode;
        this.message = message;
        this.exception = exception;
    }
}
