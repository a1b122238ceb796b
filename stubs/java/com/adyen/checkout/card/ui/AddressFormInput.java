// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The card entry's address form. This stand-in draws no fields, so none of them takes focus and
// the focus handler the app's shared focus listener calls has nothing to restyle.
package com.adyen.checkout.card.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AddressFormInput extends LinearLayout {

    public AddressFormInput(Context context) {
        super(context);
    }

    public AddressFormInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A field of the form gained or lost focus. */
    public static void j(AddressFormInput form, boolean hasFocus) {
    }
}
