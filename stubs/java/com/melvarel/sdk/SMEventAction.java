// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// an event about one message (its push id and whether it is a push, an in-app message or content).
package com.melvarel.sdk;

import java.util.Hashtable;

class SMEventAction extends SMEvent {
    public String PushID;
    public BaseMessage.LogicalType actionType;

    public SMEventAction() {
    }

    public SMEventAction(String pushId, BaseMessage.LogicalType type, Hashtable<String, String> data) {
        super(data, null);
        this.PushID = pushId;
        this.actionType = type;
    }
}
