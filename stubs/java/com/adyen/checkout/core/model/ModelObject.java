// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Base of the SDK's model classes: plain data holders that can be put in a Bundle.
package com.adyen.checkout.core.model;

import android.os.Parcelable;

public abstract class ModelObject implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Reads one model object from its JSON form. */
    public interface Serializer<T extends ModelObject> {
        T deserialize(org.json.JSONObject json);
    }
}
