/*
 * Shared ValueEncoder for SchemaMessage4c, reachable through INSTANCE, with a two-step descriptor
 * chain run when the class loads.
 */
package app.encoding;

import android.support.v4.media.a_2;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ValueEncoder;
import fields.PropertyChain;

public final class SchemaHandler4c implements ValueEncoder {
    public static final SchemaHandler4c INSTANCE = new SchemaHandler4c();

    // Field descriptors for tags 1 and 2.
    static {
        // Number 1 is built and passed with ProtobufField.class to a_2.n. PropertyChain.next on
        // that result gives the builder for 2, which PropertyChain.finish closes.
        ProtobufBuilder builder = new ProtobufBuilder();
        builder.value = 1;
        ProtobufBuilder builder2 = PropertyChain.next(a_2.n(ProtobufField.class, builder.build()));
        builder2.value = 2;
        PropertyChain.finish(a_2.n(ProtobufField.class, builder2.build()));
    }

    @Override
    public final void apply(Object obj, Object obj2) {
        SchemaMessage4c message = (SchemaMessage4c) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
