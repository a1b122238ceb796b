// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the event that a message was received.
package com.melvarel.sdk;

import java.util.Hashtable;

class SMEventPushReceived extends SMEventAction {
    public SMEventPushReceived() {
    }

    public SMEventPushReceived(String pushId, BaseMessage.LogicalType type, Hashtable<String, String> data) {
        super(pushId, type, data);
        this.action = SMEventActionEnum.PushReceived;
    }
}
