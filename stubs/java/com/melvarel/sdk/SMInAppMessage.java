// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// an in-app message as the app sees it: the vendored message with its id and read and deleted marks.
package com.melvarel.sdk;

public class SMInAppMessage extends InternalInAppMessage {
    public boolean isRead = false;
    public boolean isDeleted = false;

    public SMInAppMessage() {
    }

    public SMInAppMessage(String json) {
        super(json);
        this.id = messageId;
    }
}
