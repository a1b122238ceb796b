/*
 * Receives broadcasts from the Plot geofencing library about its notifications and sends them
 * through WebServiceManager as push-received or push-opened events. The Plot notification id packs
 * the SDK message id and the geofence id separated by a semicolon; both go into the event data
 * with Integrator set to PLOT.
 */
package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.plotprojects.retail.android.SentNotification;

import java.util.Hashtable;

public class SMPlotNotificationEventReceiver extends BroadcastReceiver
{
    private String MESSAGE_ID_PROPERTY = "MessageId";
    private String GEOFENCE_ID_PROPERTY = "GeofenceId";
    private String INTEGRATOR_PROPERTY  = "Integrator";
    private int MESSAGE_ID_INDEX = 0;
    private int GEOFENCE_ID_INDEX = 1;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        SentNotification notification = intent.getParcelableExtra("notification");
        WebServiceManager webServiceManager = new WebServiceManager();
        Hashtable<String, String> data = new Hashtable<>();
        String action = intent.getAction();

        if(notification != null && action != null)
        {
            String concatenatedGeofenceAndMessageId = notification.getId();
            // Example: id "A;B" gives MessageId A and GeofenceId B; an id without a semicolon
            // yields one part and the broadcast is ignored.
            String[] geofenceAndMessageId = concatenatedGeofenceAndMessageId.split(";");
            if(geofenceAndMessageId.length <= GEOFENCE_ID_INDEX)
            {
                return;
            }
            data.put(INTEGRATOR_PROPERTY,"PLOT");
            data.put(MESSAGE_ID_PROPERTY,geofenceAndMessageId[MESSAGE_ID_INDEX]);
            data.put(GEOFENCE_ID_PROPERTY,geofenceAndMessageId[GEOFENCE_ID_INDEX]);
            // Actions are matched by substring; any other action sends nothing. Both events use
            // the Plot match id as their identifier.
            if(action.contains("plot.SentNotification")) //Notification received
            {
                SMEventPushReceived pushReceived = new SMEventPushReceived(notification.getMatchId(), BaseMessage.LogicalType.push,data);
                webServiceManager.sendEvent(context,pushReceived);
            }
            else if(action.contains("plot.OpenedNotification")) //Notification clicked
            {
                SMEventPushOpened pushOpened = new SMEventPushOpened(notification.getMatchId(), BaseMessage.LogicalType.push,data);
                webServiceManager.sendEvent(context,pushOpened);
            }
        }
    }
}
