package app.encoding;

/**
 * The Protobuf property of a field descriptor: the field's tag number. The class is also the key
 * the property is stored under.
 */
public class Protobuf {
    public final int tag;

    public Protobuf(int tag) {
        this.tag = tag;
    }
}
