package android.support.v4.media;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The static helpers the generated encoders of app.encoding call to build a field descriptor's
 * properties: n puts one property under its key class, o freezes a copy of the properties.
 */
public final class a_2 {
    private a_2() {
    }

    /** Returns a new mutable map holding the one property under its key class. */
    public static HashMap n(Class key, Object property) {
        HashMap properties = new HashMap();
        properties.put(key, property);
        return properties;
    }

    /** Returns an unmodifiable copy of the properties. */
    public static Map o(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
