/*
 * A RegistryBase that is given a new EncoderConfig at each construction.
 */
package app.encoding;

public final class DefaultRegistry extends RegistryBase {
	public DefaultRegistry() {
		super(new EncoderConfig());
	}
}
