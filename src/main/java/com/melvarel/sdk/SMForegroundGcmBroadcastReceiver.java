package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * A Broadcast Receiver to check for network connectivity changes and try to send events when connectivity is back.<br>
 * Context is kept to not have to request it.
 *
 */
public class SMForegroundGcmBroadcastReceiver extends BroadcastReceiver {

    private final Context context;

    private DeviceManager deviceManager;
    private WebServiceManager webServiceManager;

    /**
     * @param context The host context to get context.getPackageName()
     */
    public SMForegroundGcmBroadcastReceiver(Context context) {
        // Keeps the application context so the receiver never holds a shorter-lived context such
        // as an Activity.
        this.context = context.getApplicationContext();
    }
    /**
     * Return the intent filter needed to receive notification when network connectivity change
     */
    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addCategory(context.getPackageName());
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions and a null action are ignored.
        if(action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            SMManager smManager = SMManager.getInstance();
            // Acts only if a failed send earlier flagged connectivity as lost; otherwise there is
            // nothing to retry.
            if(smManager.connectivityLost) {
                // Helpers are created on first use and reused for later broadcasts.
                if(deviceManager == null) {
                    deviceManager = new DeviceManager();
                }
                if(deviceManager.isInternetConnected(context)) {
                    // Cleared before retrying, so further connectivity broadcasts skip the retry
                    // until a new loss is flagged.
                    SMManager.getInstance().connectivityLost = false;
                    // retryDirectly chooses between resending stored events through the web
                    // service and letting SMManager retry.
                    if(SMManager.retryDirectly) {
                        SMLog.i("SM_SDK", "Connectivity is back => will check and retry sending events");
                        if(webServiceManager == null) {
                            webServiceManager = new WebServiceManager();
                        }
                        webServiceManager.retryStoredEvents(context);
                    } else { //Otherwise let the manager retry sending the stored events
                        smManager.retryEvents(null);
                    }
                }
            }
        }
    }
}
