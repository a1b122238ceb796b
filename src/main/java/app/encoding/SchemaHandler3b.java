/*
 * Shared ValueEncoder for IdentityValue, reachable through INSTANCE. Its static initializer runs a
 * five-step descriptor chain once, when the class loads.
 */
package app.encoding;

import android.support.v4.media.a_2;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ValueEncoder;
import fields.PropertyChain;

public final class SchemaHandler3b implements ValueEncoder {
    public static final SchemaHandler3b INSTANCE = new SchemaHandler3b();

    // Field descriptors for tags 1 to 5.
    static {
        // Each number is set on a builder, which is built and passed with ProtobufField.class to
        // a_2.n. PropertyChain.next on that result yields the builder for the next number, so the
        // numbers are produced strictly in ascending order. PropertyChain.finish takes the fifth.
        ProtobufBuilder builder = new ProtobufBuilder();
        builder.value = 1;
        ProtobufBuilder builder2 = PropertyChain.next(a_2.n(ProtobufField.class, builder.build()));
        builder2.value = 2;
        ProtobufBuilder builder3 = PropertyChain.next(a_2.n(ProtobufField.class, builder2.build()));
        builder3.value = 3;
        ProtobufBuilder builder4 = PropertyChain.next(a_2.n(ProtobufField.class, builder3.build()));
        builder4.value = 4;
        ProtobufBuilder builder5 = PropertyChain.next(a_2.n(ProtobufField.class, builder4.build()));
        builder5.value = 5;
        PropertyChain.finish(a_2.n(ProtobufField.class, builder5.build()));
    }

    @Override
    public final void apply(Object obj, Object obj2) {
        // These casts throw ClassCastException for any other argument types.
        IdentityValue identityValue = (IdentityValue) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
