package app.encoding;

/**
 * The key under which the schema handlers store each field's Protobuf property.
 */
public final class ProtobufField {
    private ProtobufField() {
    }
}
