package app.encoding;

import app.inject.Provider;
import app.transport.Encoding;
import app.transport.TransportFactory;

public final class JsonTransportProvider implements Provider {

	public final TransportFactory transportFactory;

	public JsonTransportProvider(TransportFactory factory) {
		this.transportFactory = factory;
	}

	@Override
	public final Object get() {
		// This uses the same transport name as the proto provider, but with JSON encoding and the
		// JSON transformer.
		return transportFactory.getTransport(
				"FIREBASE_ML_SDK", new Encoding("json"), JsonTransforms.TRANSFORMER);
	}
}
