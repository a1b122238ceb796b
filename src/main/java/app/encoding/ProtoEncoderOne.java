/*
 * Singleton ObjectEncoder for BannerBinding values. Its static initializer sets @Protobuf tags 1
 * to 4 in turn, chaining them through PropertyChain, and finish closes the chain after tag 4.
 * encode casts its arguments to BannerBinding and ObjectEncoderContext.
 */
package app.encoding;

import fields.PropertyChain;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoderOne implements ObjectEncoder {
	public static final ProtoEncoderOne INSTANCE = new ProtoEncoderOne();

	// Builds the @Protobuf properties for field tags 1 to 4.
	static {
		ProtobufBuilder builder = new ProtobufBuilder();
		builder.tag = 1;
		// PropertyChain.next takes what was built for the previous tag and returns the next
		// builder, so the tags are set in ascending order.
		ProtobufBuilder builder2 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder.build()));
		builder2.tag = 2;
		ProtobufBuilder builder3 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder2.build()));
		builder3.tag = 3;
		ProtobufBuilder builder4 = PropertyChain.next(android.support.v4.media.a_2.n(Protobuf.class, builder3.build()));
		builder4.tag = 4;
		PropertyChain.finish(android.support.v4.media.a_2.n(Protobuf.class, builder4.build()));
	}

	@Override
	public final void encode(Object obj, Object encoderContext)  {
		BannerBinding arg = (BannerBinding) obj;
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		throw null;
	}

}
