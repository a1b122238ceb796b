// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// One country or state of the address form's data sets: its code and its name.
package com.adyen.checkout.card.api.model;

import android.os.Parcel;

import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONObject;

public final class AddressItem extends ModelObject {
    public static final ModelObject.Serializer<AddressItem> SERIALIZER = new ModelObject.Serializer<AddressItem>() {
        @Override
        public AddressItem deserialize(JSONObject json) {
            return new AddressItem(json.optString("id", null), json.optString("name", null));
        }
    };

    private final String id;
    private final String name;

    public AddressItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
