// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// shows an in-app message in the SDK's message activity.
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Intent;

class NotificationMessageDisplayer {
    public void display(Activity activity, SMInAppMessage message) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("Notification", message));
    }
}
