// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The SDK's text field; b_2 is its text-changed listener, as the SDK's form listeners implement it.
package com.adyen.checkout.components.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

public class AdyenTextInputEditText extends EditText {
    public AdyenTextInputEditText(Context context) {
        super(context);
    }

    public AdyenTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told the field's text after each change. */
    public interface b_2 {
        void d(Editable editable);
    }
}
