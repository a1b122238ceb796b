package app.encoding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import pa.d_2;
import ta.a_2;

public final class TextRecognizerCreatorProxy extends a_2 implements TextRecognizerCreator {
    public TextRecognizerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizerCreator", 4);
    }

    @Override
    public final TextRecognizerProxy newTextRecognizer(d_2 wrapper) {
        Parcel obtainParcel = w();
        // reading the field makes sure the holder class is initialized
        int marker = ClassLoaderHolder.MARKER;
        // The wrapper goes across as a binder object, not by value.
        obtainParcel.writeStrongBinder(wrapper);
        Parcel transact = t2(obtainParcel, 1);
        IBinder readStrongBinder = transact.readStrongBinder();
        TextRecognizerProxy textRecognizerProxy = null;
        // A null binder in the reply gives a null result instead of a proxy.
        if (readStrongBinder != null) {
            // A non-null local interface means the recognizer lives in this process. That object
            // is reused, and only a remote binder is wrapped in a new proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizer");
            if (queryLocalInterface instanceof TextRecognizerProxy) {
                textRecognizerProxy = (TextRecognizerProxy) queryLocalInterface;
            } else {
                textRecognizerProxy = new TextRecognizerProxy(readStrongBinder);
            }
        }
        // The binder must be read before recycling. After recycle() the parcel may not be read
        // again.
        transact.recycle();
        return textRecognizerProxy;
    }
}
