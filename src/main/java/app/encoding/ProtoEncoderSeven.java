/*
 * Singleton ObjectEncoder for MapMarker values. Its static initializer sets @Protobuf tags 1 and
 * 2, linking them with PropertyChain.next, and finish closes the chain.
 */
package app.encoding;

import fields.PropertyChain;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoderSeven implements ObjectEncoder {
	public static final ProtoEncoderSeven INSTANCE = new ProtoEncoderSeven();

	// Builds the @Protobuf properties for field tags 1 and 2.
	static {
		ProtobufBuilder builder = new ProtobufBuilder();
		builder.tag = 1;
		ProtobufBuilder builder2 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder.build()));
		builder2.tag = 2;
		PropertyChain.finish(android.support.v4.media.a_2.n(Protobuf.class, builder2.build()));
	}

	@Override
	public final void encode(Object obj, Object encoderContext)  {
		// Arguments of any other type fail with ClassCastException.
		MapMarker arg = (MapMarker) obj;
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		throw null;
	}

}
