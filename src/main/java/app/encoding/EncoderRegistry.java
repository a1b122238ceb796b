/*
 * Collects ObjectEncoders keyed by exact Class. registerEncoder returns this, so calls can be
 * chained, and a later registration for the same class replaces the earlier one.
 */
package app.encoding;

import app.encoderconfig.EncoderRegistrar;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.HashMap;

public final class EncoderRegistry implements EncoderRegistrar {
	public final HashMap encoders;
	public final HashMap lazyEncoders;
	public final FallbackEncoder fallback;

	public EncoderRegistry() {
		this.encoders = new HashMap();
		this.lazyEncoders = new HashMap();
		this.fallback = FallbackEncoder.INSTANCE;
	}

	@Override
	public final EncoderRegistrar registerEncoder(Class type, ObjectEncoder encoder) {
		this.encoders.put(type, encoder);
		// Removing the type here means a class never sits in both maps after it is registered
		// eagerly.
		this.lazyEncoders.remove(type);
		return this;
	}
}
