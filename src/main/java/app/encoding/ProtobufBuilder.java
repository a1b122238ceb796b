package app.encoding;

/**
 * Builds the Protobuf property of one field descriptor. The generated encoders set the field's tag
 * number under either name, tag or value, before build().
 */
public final class ProtobufBuilder {
    public int tag;
    public int value;

    public Protobuf build() {
        return new Protobuf(tag != 0 ? tag : value);
    }
}
