// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Turns a JSON array into the SDK's model objects through their serializer.
package com.adyen.checkout.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ModelUtils {
    private ModelUtils() {
    }

    /** Null for a null array; entries that are not objects are skipped. */
    public static <T extends ModelObject> List<T> deserializeOptList(JSONArray array, ModelObject.Serializer<T> serializer) {
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(serializer.deserialize(item));
            }
        }
        return list;
    }
}
