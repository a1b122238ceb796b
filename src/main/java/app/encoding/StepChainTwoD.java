/*
 * ObjectEncoder singleton for SettingsBinding values, with a static block that builds two Protobuf
 * descriptors, valued 1 and 2.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import android.support.v4.media.a_2;
import fields.PropertyChain;

public final class StepChainTwoD implements ObjectEncoder {
    public static final StepChainTwoD INSTANCE = new StepChainTwoD();
    static {
        // The first built descriptor passes through a_2.n to PropertyChain.next, which returns the
        // second builder. The second goes to PropertyChain.finish.
        ProtobufBuilder builder0 = new ProtobufBuilder();
        builder0.value = 1;
        ProtobufBuilder builder1 = PropertyChain.next(a_2.n(Protobuf.class, builder0.build()));
        builder1.value = 2;
        PropertyChain.finish(a_2.n(Protobuf.class, builder1.build()));
    }
    @Override
    public final void encode(Object value, Object context) {
        // Needs a SettingsBinding and an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        SettingsBinding binding = (SettingsBinding) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
