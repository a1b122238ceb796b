/*
 * Client-side binder proxy whose newTextRecognizer sends a wrapped object to the remote side and
 * turns the binder it gets back into a TextRecognizerProxy. The call writes the wrapper as a
 * strong binder and runs transaction code 1 through the BaseProxy helpers. It then reads a single
 * binder from the reply before recycling the reply parcel.
 */
package app.encoding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import app.ipc.BaseProxy;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class TextRecognizerCreatorProxy extends BaseProxy implements TextRecognizerCreator {
    public TextRecognizerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizerCreator", 4);
    }

    @Override
    public final TextRecognizerProxy newTextRecognizer(ObjectWrapper wrapper) {
        Parcel obtainParcel = obtainData();
        // reading the field makes sure the holder class is initialized
        int marker = ClassLoaderHolder.DEFAULT_VALUE;
        obtainParcel.writeStrongBinder(wrapper);
        Parcel transact = transactAndRead(obtainParcel, 1);
        IBinder readStrongBinder = transact.readStrongBinder();
        TextRecognizerProxy textRecognizerProxy = null;
        // A null binder in the reply yields a null result.
        if (readStrongBinder != null) {
            // When the binder lives in this process and its local interface is already a
            // TextRecognizerProxy, that object is reused. Otherwise a new proxy wraps the remote
            // binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            if (queryLocalInterface instanceof TextRecognizerProxy) {
                textRecognizerProxy = (TextRecognizerProxy) queryLocalInterface;
            } else {
                textRecognizerProxy = new TextRecognizerProxy(readStrongBinder);
            }
        }
        // Recycled only after the binder has been read, since reading from a recycled parcel is
        // not allowed.
        transact.recycle();
        return textRecognizerProxy;
    }
}
