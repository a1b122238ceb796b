package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Type;
import java.util.Hashtable;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * This class represents a in-app content for its end-user. It can have a title, a body, links, and be of different types.<br> It also has an
 * identifier. This class is mutable, it means it can have its data changed.
 *
 */

public class SMInAppContent extends BaseMessage implements Externalizable {

    /**
     * Enumeration defining the display mode of a in-app content.
     *
     */
    public enum DisplayMode {
        /**
         * JSON "display-mode" 0 maps to OnlyOnce. Any other number maps to UntilReplaced.
         */
        OnlyOnce,
        UntilReplaced
    }

    /**
     * Written first in the stream. readExternal reads downloadEnabled and image only when the
     * stored value is at least 1.50.
     */
    private double smVersion = 3.4;
    public String category = "";
    public long creationDate;
    public long expirationDate;
    public DisplayMode displayMode;
    public boolean seen = false;
    public boolean firstSeenInSession = false;
    public boolean downloadEnabled = false;
    /**
     * Not part of JSON parsing. writeExternal stores it as JPEG bytes.
     */
    public transient Bitmap image = null;
    public SMLink[] links = null;
    public SMContentType type;

    public SMInAppContent() {
    }

    /**
     * All fields come from the nested "sm" object. Absent or null keys keep their defaults.
     * Without "sm" nothing is set, not even logicalType. Parse errors are logged, and the object
     * may be left partly filled.
     */
    public SMInAppContent(String jsonFormat) {
        Gson marshaller = new Gson();
        try {
            final JSONObject j1 = new JSONObject(jsonFormat);
            if (!j1.isNull("sm")) {
                final JSONObject json = j1.getJSONObject("sm");
                if (!json.isNull("title")) {
                    title = json.getString("title");
                }
                if (!json.isNull("body")) {
                    body = json.getString("body");
                }
                if (!json.isNull("id")) {
                    id = json.getString("id");
                }
                if (!json.isNull("type")) {
                    type = SMContentType.fromInteger(json.getInt("type"));
                }
                if (!json.isNull("category")) {
                    category = json.getString("category");
                }
                if (!json.isNull("creation")) {
                    creationDate = json.getLong("creation");
                }
                if (!json.isNull("expiration")) {
                    expirationDate = json.getLong("expiration");
                }
                if (!json.isNull("display-mode")) {
                    if (json.getInt("display-mode") != 0) {
                        displayMode = DisplayMode.UntilReplaced;
                    } else {
                        displayMode = DisplayMode.OnlyOnce;
                    }
                }
                // "data" holds a JSON string that is parsed again into a string map. An empty
                // string leaves data null.
                if (!json.isNull("data")){
                    String s = json.getString("data");
                    if (!TextUtils.isEmpty(s)) {
                        Type typeHashTable = new TypeToken<Hashtable<String, String>>() {
                        }.getType();
                        data = (Hashtable<String, String>) marshaller.fromJson(s, typeHashTable);
                    }
                }
                // Links are also a JSON-encoded array inside a string. An empty string leaves
                // links null.
                if (!json.isNull("lnks")) {
                    String s = json.getString("lnks");
                    if (!TextUtils.isEmpty(s)) {
                        links = (SMLink[]) marshaller.fromJson(s, SMLink[].class);
                    }
                }
                if (!json.isNull("download")) {
                    // Only the value 1 enables download. Any other number disables it.
                    downloadEnabled = json.getInt("download") == 1;
                }
                logicalType =  LogicalType.inAppContent;
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", e.getMessage(), e);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Identity is the id alone: contents with the same id are equal whatever else differs. id
        // must be non-null.
        return id.hashCode();
    }

    /**
     * Return if the in-app content is the same as other - same id
     *
     * @param o Another in-app content
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SMInAppContent that = (SMInAppContent) o;
        return id.equals(that.id);
    }

    /**
     * Return the creation date of the in-app content.
     *
     * @return the creation date of the in-app content
     */
    public long getCreationDate() {
        return creationDate;
    }

    /**
     * Return the expiration date of the in-app content.
     *
     * @return the expiration date of the in-app content
     */
    public long getExpirationDate() {
        return expirationDate;
    }

    /**
     * Return the display mode of the in-app content
     *
     * @return the display mode of the in-app content
     */
    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * Return the type of the in-app content
     *
     * @return the SMContentType or null
     */
    public SMContentType getType() {
        return type;
    }

    /**
     * Return the category of the in-app content.
     *
     * @return a string representing a category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Return if the in-app content has been seen by the end-user
     *
     * @return true if the in-app content has been seen. In the other case, false.
     */
    public boolean hasBeenSeen() {
        return seen;
    }

    /**
     * Return if the in-app content has been seen for the first time in the current session.
     *
     * @return true if the in-app content has been seen for the first time in the current session. In the other case, false.
     */
    public boolean hasBeenFirstSeenInCurrentSession() {
        return firstSeenInSession;
    }

    /**
     * Return the links of the in-app content.
     *
     * @return the links of the in-app content.
     */
    public SMLink[] getLinks() {
        return links;
    }

    /**
     * Return the image of the in-app content.
     *
     * @return the image or null
     */
     public Bitmap getImage() {
        return image;
    }

    @Override
    public void writeExternal(ObjectOutput out)  {
        try {
            // This order is the stream format, and readExternal reads the same sequence.
            // Primitives are boxed by writeObject and read back by casting readObject.
            out.writeObject(smVersion);
            out.writeObject(title);
            out.writeObject(body);
            out.writeObject(id);
            out.writeObject(type);
            out.writeObject(category);
            out.writeObject(creationDate);
            out.writeObject(expirationDate);
            out.writeObject(logicalType);
            out.writeObject(displayMode);
            out.writeObject(seen);
            out.writeObject(data);
            out.writeObject(links);
            // downloadEnabled and the image were added at 1.50. Readers of older streams stop
            // after links.
            out.writeObject(downloadEnabled);
            new BitmapHelper();
            final byte[] m;
            if(image != null) {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // Re-encoded as JPEG at quality 100, so any alpha channel is lost in the stream.
                image.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                m = byteStream.toByteArray();

            } else {
                m = null;
            }
            // No image is written as null, which reads back as a null image.
            out.writeObject(m);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void readExternal(ObjectInput in)  {
        try {
            double v = (double) in.readObject();
            title = (String) in.readObject();
            body = (String) in.readObject();
            id = (String) in.readObject();
            type = (SMContentType) in.readObject();
            category = (String) in.readObject();
            creationDate = (long) in.readObject();
            expirationDate = (long) in.readObject();
            logicalType = (LogicalType) in.readObject();
            displayMode = (DisplayMode) in.readObject();
            seen = (boolean) in.readObject();
            data = (Hashtable<String, String>) in.readObject();
            links = (SMLink[]) in.readObject();
            if(v >= 1.50){
                downloadEnabled = (boolean) in.readObject();
                // The image follows as an object, written null when there is none (available()
                // counts only raw bytes, so it is 0 before it and cannot tell).
                new BitmapHelper();

                final byte[] m =  (byte[]) in.readObject();
                // A null or empty byte array gives a null image.
                image = m != null && m.length > 0 ? BitmapFactory.decodeByteArray(m, 0, m.length) : null;
            }
        } catch (Throwable t) {
            // Checked exceptions are rethrown unchecked because the method declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
