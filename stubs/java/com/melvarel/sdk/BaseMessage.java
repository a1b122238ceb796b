// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the base of its messages and contents: id, title, body, extra data and what kind of message it is.
package com.melvarel.sdk;

import java.io.Serializable;
import java.util.Hashtable;

public class BaseMessage implements Serializable {
    public enum LogicalType { push, inAppMessage, inAppContent }

    public String id;
    public String messageId;
    public String title;
    public String body;
    public Hashtable<String, String> data;
    public LogicalType logicalType;
}
