package app.encoding;

import app.inject.Provider;
import app.transport.Encoding;
import app.transport.TransportFactory;

	public final class ProtoTransportProvider implements Provider {

	public final TransportFactory transportFactory;

	public ProtoTransportProvider(TransportFactory factory) {
		this.transportFactory = factory;
	}

	@Override
	public final Object get() {
		// The proto transformer passes payloads through as they are, so they must already be
		// byte[].
		return transportFactory.getTransport(
				"FIREBASE_ML_SDK", new Encoding("proto"), ByteArrayTransforms.TRANSFORMER);
	}
}
