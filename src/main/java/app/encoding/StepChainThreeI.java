/*
 * ObjectEncoder singleton for AccountBinding values, with a static block that builds three
 * Protobuf descriptors with values 1 to 3.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import android.support.v4.media.a_2;
import fields.PropertyChain;

public final class StepChainThreeI implements ObjectEncoder {
    public static final StepChainThreeI INSTANCE = new StepChainThreeI();
    static {
        // The first two built descriptors each pass through a_2.n to PropertyChain.next, which
        // returns the next builder. The third goes to PropertyChain.finish.
        ProtobufBuilder builder0 = new ProtobufBuilder();
        builder0.value = 1;
        ProtobufBuilder builder1 = PropertyChain.next(a_2.n(Protobuf.class, builder0.build()));
        builder1.value = 2;
        ProtobufBuilder builder2 = PropertyChain.next(a_2.n(Protobuf.class, builder1.build()));
        builder2.value = 3;
        PropertyChain.finish(a_2.n(Protobuf.class, builder2.build()));
    }
    @Override
    public final void encode(Object value, Object context) {
        // Callers must pass an AccountBinding and an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        AccountBinding binding = (AccountBinding) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
