package app.encoding;

import af.c_2;
import af.d_2;
import android.support.v4.media.a_2;
import app.core.ImageCaptureAnalyzer;

public final class StepChainOne implements c_2 {
    public static final StepChainOne INSTANCE = new StepChainOne();
    static {
        // A single builder with value 1. The result of the call is not kept.
        ProtobufBuilder builder0 = new ProtobufBuilder();
        builder0.value = 1;
        ImageCaptureAnalyzer.toUnmodifiableMap(a_2.n(Protobuf.class, builder0.build()));
    }
    @Override
    public final void a(Object value, Object context) {
        // A wrong argument type throws ClassCastException. Otherwise the call ends in
        // NullPointerException.
        ReceiptBinding binding = (ReceiptBinding) value;
        d_2 encoderContext = (d_2) context;
        throw null;
    }
}
