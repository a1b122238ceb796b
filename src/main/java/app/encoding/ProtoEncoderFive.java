/*
 * Singleton ObjectEncoder for StationDetails values. Its static initializer sets @Protobuf tags 1
 * to 6 in turn, chaining them through PropertyChain, and finish closes the chain after tag 6.
 * encode casts its arguments to StationDetails and ObjectEncoderContext.
 */
package app.encoding;

import fields.PropertyChain;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoderFive implements ObjectEncoder {
	public static final ProtoEncoderFive INSTANCE = new ProtoEncoderFive();

	// Builds the @Protobuf properties for field tags 1 to 6.
	static {
		ProtobufBuilder builder = new ProtobufBuilder();
		builder.tag = 1;
		// PropertyChain.next takes what was built for the previous tag and returns the builder for
		// the next tag, so the tags are set strictly in ascending order.
		ProtobufBuilder builder2 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder.build()));
		builder2.tag = 2;
		ProtobufBuilder builder3 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder2.build()));
		builder3.tag = 3;
		ProtobufBuilder builder4 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder3.build()));
		builder4.tag = 4;
		ProtobufBuilder builder5 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder4.build()));
		builder5.tag = 5;
		ProtobufBuilder builder6 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder5.build()));
		builder6.tag = 6;
		PropertyChain.finish(android.support.v4.media.a_2.n(Protobuf.class, builder6.build()));
	}

	@Override
	public final void encode(Object obj, Object encoderContext)  {
		StationDetails arg = (StationDetails) obj;
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		throw null;
	}

}
