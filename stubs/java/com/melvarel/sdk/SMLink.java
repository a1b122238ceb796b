// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// a link of an in-app content: its label and the address it opens.
package com.melvarel.sdk;

import java.io.Serializable;

public class SMLink implements Serializable {
    public String label = "";
    public String value = "";
}
