/*
 * ObjectEncoder singleton for ReceiptBinding values. Its static block builds one Protobuf
 * descriptor with value 1 and passes it straight to PropertyChain.finish, with no next step.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import android.support.v4.media.a_2;
import fields.PropertyChain;

public final class StepChainOne implements ObjectEncoder {
    public static final StepChainOne INSTANCE = new StepChainOne();
    static {
        ProtobufBuilder builder0 = new ProtobufBuilder();
        builder0.value = 1;
        PropertyChain.finish(a_2.n(Protobuf.class, builder0.build()));
    }
    @Override
    public final void encode(Object value, Object context) {
        // value must be a ReceiptBinding and context an ObjectEncoderContext. Otherwise these
        // casts throw ClassCastException.
        ReceiptBinding binding = (ReceiptBinding) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
