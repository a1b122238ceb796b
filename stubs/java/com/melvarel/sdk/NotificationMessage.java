// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// a push message of the marketing server, read from the message's data (keys named as the fields).
package com.melvarel.sdk;

import android.os.Bundle;
import androidx.work.Data;
import com.google.gson.Gson;
import java.util.Map;

public class NotificationMessage extends BaseMessage {
    public enum DisplayType { ShowDialog, NoDialog }

    public long creationDate;
    public long expirationDate;
    public long receptionDate;
    public SMMessageType type;
    public SMNotificationButton[] buttons;
    public SMMapMarker[] markers;
    public SMNotificationButton mainAction;
    public SMNotificationButton[] notificationButtons;
    public String notificationTitle;
    public String notificationBody;
    public String mediaType;
    public String mediaUrl;
    public String sound;
    public DisplayType displayType;

    public NotificationMessage() {
    }

    public NotificationMessage(Bundle data) {
        Gson gson = new Gson();
        id = data.getString("id");
        title = data.getString("title");
        body = data.getString("body");
        notificationTitle = data.getString("notificationTitle");
        notificationBody = data.getString("notificationBody");
        mediaType = data.getString("mediaType", "");
        mediaUrl = data.getString("mediaUrl");
        sound = data.getString("sound");
        creationDate = Long.parseLong(data.getString("creationDate", "0"));
        expirationDate = Long.parseLong(data.getString("expirationDate", "0"));
        type = SMMessageType.fromInteger(Integer.parseInt(data.getString("type", "0")));
        String display = data.getString("displayType");
        displayType = display == null ? null : DisplayType.valueOf(display);
        buttons = gson.fromJson(data.getString("buttons"), SMNotificationButton[].class);
        notificationButtons = gson.fromJson(data.getString("notificationButtons"), SMNotificationButton[].class);
        mainAction = gson.fromJson(data.getString("mainAction"), SMNotificationButton.class);
        markers = gson.fromJson(data.getString("markers"), SMMapMarker[].class);
        receptionDate = System.currentTimeMillis();
        logicalType = LogicalType.push;
    }

    public NotificationMessage(Data data) {
        this(toBundle(data));
    }

    public static Bundle toBundle(Data data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.getKeyValueMap().entrySet()) {
            if (entry.getValue() != null) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
