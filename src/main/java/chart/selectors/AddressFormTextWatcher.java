/*
 * Receives text edits from an address-form field and forwards each to AddressFormInput, with the
 * type fixed at construction choosing the target. Types 0, 2, 3 and any unmatched value call a
 * static handler on the form. Type 1 instead writes the text straight into the component's address
 * object and then calls the form's l() method.
 */
package chart.selectors;

import android.text.Editable;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

import l7.f;
import l7.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class AddressFormTextWatcher implements AdyenTextInputEditText.b_2 {
    /**
     * 0, 2 and 3 go to handlers a, h and d; 1 is handled inline; anything else goes to e.
     */
    public final int type;
    public final AddressFormInput form;

    public AddressFormTextWatcher(AddressFormInput addressFormInput, int type) {
        this.type = type;
        this.form = addressFormInput;
    }

    @Override
    public final void d(Editable editable) {
        // The type selects which form field this watcher serves.
        switch (type) {
            default: {
                AddressFormInput.e(form, editable);
                return;
            }
            case 1: {
                AddressFormInput addressFormInput = form;
                int ignored = AddressFormInput.e;
                Intrinsics.checkNotNullParameter(addressFormInput, "this$0");
                Intrinsics.checkNotNullParameter(editable, "it");
                h_2 component = addressFormInput.b;
                // The component is assigned after construction; an edit arriving before that
                // throws UninitializedPropertyAccessException.
                if (component == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("component");
                    throw null;
                }
                f address = component.j.i;
                String string = editable.toString();
                address.getClass();
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                // Stores the String copy, so later changes to the Editable do not alter the stored
                // value.
                address.e = string;
                // Runs only after the new text is stored in the address.
                addressFormInput.l();
                return;
            }
            case 2: {
                AddressFormInput.h(form, editable);
                return;
            }
            case 3: {
                AddressFormInput.d(form, editable);
                return;
            }
            case 0: {
                AddressFormInput.a(form, editable);
                return;
            }
        }
    }
}
