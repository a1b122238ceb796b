/*
 * On each get call, asks its TransportFactory for a new FIREBASE_ML_SDK transport that uses proto
 * encoding. Because ByteArrayTransforms.TRANSFORMER only casts, events sent through it must
 * already be byte arrays.
 */
package app.encoding;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

	public final class ProtoTransportProvider implements Provider {

	public final TransportFactory transportFactory;

	public ProtoTransportProvider(TransportFactory factory) {
		this.transportFactory = factory;
	}

	@Override
	public final Object get() {
		return transportFactory.getTransport(
				"FIREBASE_ML_SDK", Object.class, Encoding.of("proto"), ByteArrayTransforms.TRANSFORMER);
	}
}
