/*
 * Encoder of last resort. Its encode never writes anything. Instead it throws an EncodingException
 * whose message names the canonical class name of the value it was given.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.EncodingException;

public final class FallbackEncoder implements ObjectEncoder {
	public static final FallbackEncoder INSTANCE = new FallbackEncoder();

	@Override
	public final void encode(Object obj, Object encoderContext) {
		ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
		// String.valueOf turns a null canonical name into "null", so the bare prefix is used only
		// when the name text is empty.
		throw new EncodingException(
				String.valueOf(obj.getClass().getCanonicalName()).length() != 0 ? "Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())) : new String("Couldn't find encoder for type "));
	}
}
