/*
 * Handles a pick from an address suggestion list: it reads the chosen entry's c value by position
 * and, if it differs from the component's current address g value, blanks the other address
 * fields, stores the new value, then calls l() and m() with a value built from it. Picking the
 * entry already held changes nothing.
 */
package chart.selectors;

import android.view.View;
import android.widget.AdapterView;

import com.adyen.checkout.card.ui.AddressFormInput;

import l7.f;
import l7.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {

    public final AddressFormInput form;

    public AddressSuggestionClickListener(AddressFormInput addressFormInput) {
        this.form = addressFormInput;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AddressFormInput addressFormInput = this.form;
        int ignored = AddressFormInput.e;
        Intrinsics.checkNotNullParameter(addressFormInput, "this$0");
        // i is the clicked position, used directly as the index into the form's list, so that list
        // and the adapter's rows must stay in the same order.
        String str = ((r7.a_2) addressFormInput.c.b.get(i)).c;
        h_2 component = addressFormInput.b;
        // Throws UninitializedPropertyAccessException if the component has not been assigned yet.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        // Selecting a different entry clears the address fields before applying it.
        if (!Intrinsics.areEqual(component.j.i.g, str)) {
            h_2 currentComponent = addressFormInput.b;
            if (currentComponent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                throw null;
            }
            f address = currentComponent.j.i;
            // Fields a to f become empty strings rather than null, and g takes the new selection;
            // l() runs once, after all seven are written.
            address.a = "";
            address.b = "";
            address.c = "";
            address.d = "";
            address.e = "";
            address.f = "";
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            address.g = str;
            addressFormInput.l();
            AddressFormInput.b_2.h.getClass();
            addressFormInput.m(AddressFormInput.b_2.a_2.a(str));
        }
    }
}
