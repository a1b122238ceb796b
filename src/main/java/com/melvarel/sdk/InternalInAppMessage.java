/*
 * Holds the full content of an in-app message. It is built from the "sm" object of a JSON string
 * and persisted through Externalizable in a version-tagged layout. writeExternal writes the
 * current version followed by twelve fields. readExternal reads the first nine fields for any
 * stored version, and reads markers, creation and expiration only when the stored version is at
 * least 3.4. Data written under an older version therefore keeps the default values for those
 * three.
 */
package com.melvarel.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * An in-app message full content
 */
class InternalInAppMessage extends BaseMessage implements Externalizable
{
    /**
     * This is written as the first object of every serialized form, and readExternal compares it
     * against 3.4 to decide whether the last three fields follow. Adding a field to writeExternal
     * needs a higher value and a matching branch in readExternal.
     */
    public double version = 3.4;
    public SMMessageType messageType;
    public SMNotificationButton[] buttons = null;
    public long timestamp = 0;
    public SMMapMarker[] markers = null;
    public long creation = 0;
    public long expiration = 0;

    public InternalInAppMessage(){

    }

    /**
     * Fields are filled in order, and any exception is logged and stops the rest. For example,
     * malformed "btn" data leaves title, body, id, type and data set, while creation and
     * expiration stay 0. A missing "sm" object sets nothing.
     */
    private void init(String infos)
    {
        Gson gson = new Gson();
        try
        {
            JSONObject json = new JSONObject(infos).getJSONObject("sm");
            if (!json.isNull("title"))
            {
                title = json.getString("title");
            }

            if (!json.isNull("body"))
            {
                body = json.getString("body");
                if(!body.isEmpty())
                {
                    // For type 4 the body text is parsed as a JSON array of SMMapMarker and then
                    // cleared, so such messages carry their content in markers rather than in
                    // body.
                    if (!json.isNull("type") && json.getInt("type") == 4)
                    {
                        markers = (SMMapMarker[]) gson.fromJson(body, SMMapMarker[].class);
                        body = "";
                    }
                }
            }

            if (!json.isNull("id"))
            {
                messageId = json.getString("id");
            }

            if (!json.isNull("type"))
            {
                messageType = SMMessageType.fromInteger(json.getInt("type"));
            }

            if (!json.isNull("data"))
            {
                String infoData = json.getString("data");
                if(!TextUtils.isEmpty(infoData))
                {
                    data = (Hashtable<String, String>) gson.fromJson(infoData, new com.google.gson.reflect.TypeToken<Hashtable<String, String>>() {}.getType());
                }
            }

            if (!json.isNull("btn"))
            {
                String buttons = json.getString("btn");
                if(!TextUtils.isEmpty(buttons))
                {
                    this.buttons = (SMNotificationButton[]) gson.fromJson(buttons, SMNotificationButton[].class);
                }
            }

            // Absent values leave creation and expiration at 0. SortedMessagesCallback treats an
            // expiration of 0 as never expiring.
            if(!json.isNull("creation"))
                creation = json.getLong("creation");

            if(!json.isNull("expiration"))
                expiration = json.getLong("expiration");
        }
        catch (Exception error)
        {
            SMLog.e("SM_SDK", error.getMessage(), error);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version was written as a boxed Double, so it is read back and unboxed before the
        // comparison below.
        double previousVersion = (Double) in.readObject();
        this.title = (String) in.readObject();
        this.body = (String) in.readObject();
        this.messageId = (String) in.readObject();
        this.messageType = (SMMessageType) in.readObject();
        this.timestamp = (Long) in.readObject();
        this.buttons = (SMNotificationButton[]) in.readObject();
        this.data = (Hashtable<String, String>) in.readObject();
        this.logicalType = (LogicalType) in.readObject();

        // A stream stored with version 3.3, for example, ends after logicalType, and reading
        // further would fail. Its markers, creation and expiration stay null, 0 and 0.
        if (previousVersion >= 3.4)
        {
            this.markers = (SMMapMarker[]) in.readObject();
            this.creation = (long) in.readObject();
            this.expiration = (long) in.readObject();
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(this.version);
        out.writeObject(this.title);
        out.writeObject(this.body);
        out.writeObject(this.messageId);
        out.writeObject(this.messageType);
        out.writeObject(this.timestamp);
        out.writeObject(this.buttons);
        out.writeObject(this.data);
        out.writeObject(this.logicalType);
        out.writeObject(this.markers);
        out.writeObject(this.creation);
        out.writeObject(this.expiration);
    }

    public InternalInAppMessage(String infoCompact)
    {
        init(infoCompact);
        // This is set after init returns, so it holds even when parsing failed partway.
        logicalType = LogicalType.inAppMessage;
    }
}
