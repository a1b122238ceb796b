// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// whether fetched in-app messages are kept in the cache (None: not kept).
package com.melvarel.sdk;

public enum SMClearCache {
    None, Monthly
}
