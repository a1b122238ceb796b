// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// its broadcasts to the app, kept inside the app's own package.
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;

class SMLocalBroadcastManager {
    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
