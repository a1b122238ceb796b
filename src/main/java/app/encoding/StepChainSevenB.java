/*
 * ObjectEncoder singleton for TextKey values. Its static block runs once, at class load, and
 * builds a chain of seven Protobuf descriptors with values 1 to 7.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import android.support.v4.media.a_2;
import fields.PropertyChain;

public final class StepChainSevenB implements ObjectEncoder {
    public static final StepChainSevenB INSTANCE = new StepChainSevenB();
    static {
        // Each builder gets the next value and is built. The result, passed with Protobuf.class to
        // a_2.n, goes to PropertyChain.next, which returns the following builder. Only the seventh
        // result goes to PropertyChain.finish, giving seven builds, six next calls and one finish.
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
        ProtobufBuilder builder5 = PropertyChain.next(a_2.n(Protobuf.class, builder4.build()));
        builder5.value = 6;
        ProtobufBuilder builder6 = PropertyChain.next(a_2.n(Protobuf.class, builder5.build()));
        builder6.value = 7;
        PropertyChain.finish(a_2.n(Protobuf.class, builder6.build()));
    }
    @Override
    public final void encode(Object value, Object context) {
        // value must be a TextKey and context an ObjectEncoderContext. Otherwise these casts throw
        // ClassCastException.
        TextKey key = (TextKey) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
