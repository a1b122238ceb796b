// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the callback run after a cache load or a fetch.
package com.melvarel.sdk;

public interface GlobalCallback {
    void onAfterProcess(Object result);
}
