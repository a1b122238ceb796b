/*
 * Shared ValueEncoder for SchemaMessage3, reachable through INSTANCE. Its static initializer runs
 * a descriptor chain once, when the class loads.
 */
package app.encoding;

import android.support.v4.media.a_2;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ValueEncoder;
import fields.PropertyChain;

public final class SchemaHandler3 implements ValueEncoder {
    public static final SchemaHandler3 INSTANCE = new SchemaHandler3();

    // Field descriptors for tags 1 to 3.
    static {
        // Each number is set on a builder, which is built and passed with ProtobufField.class to
        // a_2.n. PropertyChain.next on that result yields the builder for the next number, and
        // PropertyChain.finish takes the last one.
        ProtobufBuilder builder = new ProtobufBuilder();
        builder.value = 1;
        ProtobufBuilder builder2 = PropertyChain.next(a_2.n(ProtobufField.class, builder.build()));
        builder2.value = 2;
        ProtobufBuilder builder3 = PropertyChain.next(a_2.n(ProtobufField.class, builder2.build()));
        builder3.value = 3;
        PropertyChain.finish(a_2.n(ProtobufField.class, builder3.build()));
    }

    @Override
    public final void apply(Object obj, Object obj2) {
        SchemaMessage3 message = (SchemaMessage3) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
