/*
 * On each get call, asks its TransportFactory for a new FIREBASE_ML_SDK transport that uses json
 * encoding, with JsonTransforms.TRANSFORMER as the event transformer.
 */
package app.encoding;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class JsonTransportProvider implements Provider {

	public final TransportFactory transportFactory;

	public JsonTransportProvider(TransportFactory factory) {
		this.transportFactory = factory;
	}

	@Override
	public final Object get() {
		return transportFactory.getTransport(
				"FIREBASE_ML_SDK", Object.class, Encoding.of("json"), JsonTransforms.TRANSFORMER);
	}
}
