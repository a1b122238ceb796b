// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the settings the SDK was started with (0: a notification opens its activity over the app's back stack).
package com.melvarel.sdk;

public class SMManagerSetting {
    public int backStackMode = 0;
}
