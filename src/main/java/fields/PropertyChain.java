package fields;

import app.encoding.ProtobufBuilder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Steps of the generated encoder registrations: each field's property map is frozen, and next hands
 * out a fresh builder for the following tag, finish freezes the last one.
 */
public final class PropertyChain {
    private PropertyChain() {
    }

    public static ProtobufBuilder next(HashMap properties) {
        Collections.unmodifiableMap(new HashMap(properties));
        return new ProtobufBuilder();
    }

    public static Map finish(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
