/*
 * Shared ValueEncoder for SchemaMessage5, reachable through INSTANCE. Its static initializer runs
 * the longest descriptor chain in this package, nine steps, once when the class loads.
 */
package app.encoding;

import android.support.v4.media.a_2;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ValueEncoder;
import fields.PropertyChain;

public final class SchemaHandler5 implements ValueEncoder {
    public static final SchemaHandler5 INSTANCE = new SchemaHandler5();

    // Field descriptors for tags 1 to 9.
    static {
        // Each number is set on a builder, which is built and passed with ProtobufField.class to
        // a_2.n. PropertyChain.next on that result yields the builder for the following number, so
        // the descriptors come out strictly in ascending order. Only the ninth goes to
        // PropertyChain.finish instead of next. Adding a number means inserting another next step
        // before finish.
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
        ProtobufBuilder builder6 = PropertyChain.next(a_2.n(ProtobufField.class, builder5.build()));
        builder6.value = 6;
        ProtobufBuilder builder7 = PropertyChain.next(a_2.n(ProtobufField.class, builder6.build()));
        builder7.value = 7;
        ProtobufBuilder builder8 = PropertyChain.next(a_2.n(ProtobufField.class, builder7.build()));
        builder8.value = 8;
        ProtobufBuilder builder9 = PropertyChain.next(a_2.n(ProtobufField.class, builder8.build()));
        builder9.value = 9;
        PropertyChain.finish(a_2.n(ProtobufField.class, builder9.build()));
    }

    @Override
    public final void apply(Object obj, Object obj2) {
        // These casts throw ClassCastException when apply receives anything other than a
        // SchemaMessage5 and an ObjectEncoderContext.
        SchemaMessage5 message = (SchemaMessage5) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
