/*
 * Routes focus changes from an address-form field to the matching static handler on
 * AddressFormInput, chosen by the type fixed at construction; the view argument is ignored and
 * only the form and the focus flag are passed on.
 */
package chart.selectors;

import android.view.View;

import com.adyen.checkout.card.ui.AddressFormInput;

public final class AddressFormFocusListener implements View.OnFocusChangeListener {
    /**
     * Values 0 to 3 select handlers c, k, f and g; any other value goes to b.
     */
    public final int type;
    public final AddressFormInput form;

    public AddressFormFocusListener(AddressFormInput addressFormInput, int type) {
        this.type = type;
        this.form = addressFormInput;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The type selects which form field this listener serves.
        switch (type) {
            // Listed first but only reached when no case matches, e.g. type 4 or -1.
            default: {
                AddressFormInput.b(form, hasFocus);
                return;
            }
            case 1: {
                AddressFormInput.k(form, hasFocus);
                return;
            }
            case 2: {
                AddressFormInput.f(form, hasFocus);
                return;
            }
            case 3: {
                AddressFormInput.g(form, hasFocus);
                return;
            }
            case 0: {
                AddressFormInput.c(form, hasFocus);
                return;
            }
        }
    }
}
