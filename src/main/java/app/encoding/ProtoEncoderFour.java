/*
 * Singleton ObjectEncoder for MessageRecord values. Its static initializer builds a single
 * @Protobuf property with tag 1 and passes it straight to PropertyChain.finish.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import fields.PropertyChain;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoderFour implements ObjectEncoder {
	public static final ProtoEncoderFour INSTANCE = new ProtoEncoderFour();

	// Builds the @Protobuf property for field tag 1.
	static {
		ProtobufBuilder builder = new ProtobufBuilder();
		builder.tag = 1;
		PropertyChain.finish(android.support.v4.media.a_2.n(Protobuf.class, builder.build()));
	}

	@Override
	public final void encode(Object obj, Object encoderContext)  {
		// Arguments of any other type fail with ClassCastException.
		MessageRecord arg = (MessageRecord) obj;
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		throw null;
	}

}
