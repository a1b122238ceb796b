package app.encoding;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * The remote factory of text recognizers: makes one for the wrapped context.
 */
public interface TextRecognizerCreator {
    TextRecognizerProxy newTextRecognizer(ObjectWrapper wrapper);
}
