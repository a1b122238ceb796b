/*
 * Client-side Binder proxy for INativeTextRecognizerCreator. newTextRecognizer writes a wrapper
 * binder and the options into a parcel, runs transaction 1 and reads a binder back from the reply.
 * It then returns that binder as a SummaryBinding.
 */
package app.encoding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.dynamic.ObjectWrapper;
import app.ipc.BaseProxy;

public final class NativeTextRecognizerCreatorProxy extends BaseProxy implements NativeTextRecognizerCreator {
	public NativeTextRecognizerCreatorProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizerCreator", 4);
	}

	@Override
	public final SummaryBinding newTextRecognizer(ObjectWrapper wrapper, TextRecognizerOptions textRecognizerOptions) {
		Parcel data = obtainData();
		int flags = ClassLoaderHolder.DEFAULT_VALUE;
		data.writeStrongBinder(wrapper);
		// The 1 marks the options parcelable as present; its fields follow.
		data.writeInt(1);
		textRecognizerOptions.writeToParcel(data, 0);
		Parcel reply = transactAndRead(data, 1);
		IBinder readStrongBinder = reply.readStrongBinder();
		// Stays null when the reply carries no binder.
		SummaryBinding recognizer = null;
		if (readStrongBinder != null) {
			// A non-null local interface exists only when the binder lives in this process;
			// otherwise a new SummaryBinding wraps the remote binder.
			IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
			if (queryLocalInterface instanceof SummaryBinding) {
				recognizer = (SummaryBinding) queryLocalInterface;
			} else {
				recognizer = new SummaryBinding(readStrongBinder);
			}
		}
		// The reply is recycled only after its binder has been read.
		reply.recycle();
		return recognizer;
	}
}
