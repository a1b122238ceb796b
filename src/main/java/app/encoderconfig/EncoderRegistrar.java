package app.encoderconfig;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Takes the encoder of each type; registerEncoder returns the registrar so calls can be chained.
 */
public interface EncoderRegistrar {
    EncoderRegistrar registerEncoder(Class type, ObjectEncoder encoder);
}
