package app.encoding;

import android.os.IBinder;
import ta.a_2;

public final class TextRecognizerProxy extends a_2 {
    public TextRecognizerProxy(IBinder iBinder) {
        // This descriptor must match the string queried in
        // TextRecognizerCreatorProxy.newTextRecognizer.
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 4);
    }
}
