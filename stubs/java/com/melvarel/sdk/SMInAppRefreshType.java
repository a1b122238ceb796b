// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// how often in-app messages and contents are fetched again.
package com.melvarel.sdk;

public enum SMInAppRefreshType {
    None, Minutely, Hourly, Daily
}
