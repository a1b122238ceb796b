// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// a marker of a map message, read from the message body.
package com.melvarel.sdk;

import java.io.Serializable;

public class SMMapMarker implements Serializable {
}
