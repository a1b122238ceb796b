/*
 * Public, shrink-protected view of a received message that adds read-only getters over the fields
 * of NotificationMessage and builds from a Bundle through the base constructor.
 */
package com.melvarel.sdk;

import android.os.Bundle;

import androidx.annotation.Keep;

@Keep
public class SMNotificationMessage extends NotificationMessage
{
    //===================================================================================================
    //================================ Init =============================================================
    //===================================================================================================
    public SMNotificationMessage()
    {

    }

    /**
     * From bundle
     * @param data the bundle to read the message from
     */
    public SMNotificationMessage(Bundle data)
    {
        // All parsing of the Bundle happens in NotificationMessage; this constructor adds nothing.
        super(data);
    }
    //===================================================================================================

    //===================================================================================================
    //================================ getters
    //===================================================================================================
    public long getCreationDate() { return this.creationDate; }
    public long getExpirationDate() { return this.expirationDate; }
    /**
     * The IAM getters return the in-app content (body, title, buttons, markers, type), which is
     * separate from the notificationTitle, notificationBody and notificationButtons that
     * SMNotificationManager puts in the system notification.
     */
    public String getIAMBody() { return this.body; }
    /**
     * Returns the array itself, so changes to it show in the message.
     */
    public SMNotificationButton[] getIAMButtons() { return this.buttons; }
    public SMMapMarker[] getIAMMarkers() { return this.markers; }
    public String getIAMTitle() { return this.title; }
    public SMMessageType getIAMType() { return this.type; }
    public String getId() { return this.id; }
    public SMNotificationButton getMainAction() { return this.mainAction; }
    public String getMediaType() { return this.mediaType; }
    public String getMediaUrl() { return this.mediaUrl; }
    public String getNotificationBody() { return this.notificationBody; }
    public SMNotificationButton[] getNotificationButtons() { return this.notificationButtons; }
    public String getNotificationTitle() { return this.notificationTitle; }
    public long getReceptionDate() { return this.receptionDate; }
    //===================================================================================================
}
