/*
 * Binder proxy for the ITextRecognizer descriptor that adds nothing beyond what BaseProxy
 * provides.
 */
package app.encoding;

import android.os.IBinder;
import app.ipc.BaseProxy;

public final class TextRecognizerProxy extends BaseProxy {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 4);
    }
}
