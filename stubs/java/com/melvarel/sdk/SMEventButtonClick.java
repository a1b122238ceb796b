// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the event that a button of a message was clicked (or cancelled).
package com.melvarel.sdk;

import java.util.Hashtable;

class SMEventButtonClick extends SMEventAction {
    public String BtnID;
    public String BtnLabel;
    public Hashtable<String, String> BtnData;
}
