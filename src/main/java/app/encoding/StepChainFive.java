/*
 * ObjectEncoder singleton for ButtonBarBinding values. Its static block runs once, at class load,
 * and builds a chain of five Protobuf descriptors with values 1 to 5.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import android.support.v4.media.a_2;
import app.databinding.ButtonBarBinding;
import fields.PropertyChain;

public final class StepChainFive implements ObjectEncoder {
    public static final StepChainFive INSTANCE = new StepChainFive();
    static {
        // Each step sets a builder's value, builds it, and passes the result with Protobuf.class
        // to a_2.n. That result goes to PropertyChain.next, which returns the builder for the
        // following step. The fifth result goes to PropertyChain.finish instead, so the chain
        // makes five builds, four next calls and one finish.
        ProtobufBuilder builder0 = new ProtobufBuilder();
        builder0.value = 1;
        ProtobufBuilder builder1 = PropertyChain.next(a_2.n(Protobuf.class, builder0.build()));
        builder1.value = 2;
        ProtobufBuilder builder2 = PropertyChain.next(a_2.n(Protobuf.class, builder1.build()));
        builder2.value = 3;
        ProtobufBuilder builder3 = PropertyChain.next(a_2.n(Protobuf.class, builder2.build()));
        builder3.value = 4;
        ProtobufBuilder builder4 = PropertyChain.next(a_2.n(Protobuf.class, builder3.build()));
        builder4.value = 5;
        PropertyChain.finish(a_2.n(Protobuf.class, builder4.build()));
    }
    @Override
    public final void encode(Object value, Object context) {
        // Callers must pass a ButtonBarBinding and an ObjectEncoderContext. Any other type fails
        // these casts with ClassCastException.
        ButtonBarBinding binding = (ButtonBarBinding) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
