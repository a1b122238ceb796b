package app.encoding;

/**
 * A registry of encoders over the configuration it is made with.
 */
public class RegistryBase {
    public final EncoderConfig config;

    public RegistryBase(EncoderConfig config) {
        this.config = config;
    }
}
