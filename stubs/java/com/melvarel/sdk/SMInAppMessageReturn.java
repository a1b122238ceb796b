// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the app's callback for the in-app messages not yet read or expired, oldest first.
package com.melvarel.sdk;

import java.util.List;

public interface SMInAppMessageReturn {
    void onRetrieved(List<SMInAppMessage> messages);
}
