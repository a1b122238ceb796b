// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The card entry's address form (renamed members as the SDK's own listeners call them). This stand-in
// draws no fields, so none of them takes focus or text: the field handlers have nothing to do.
package com.adyen.checkout.card.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressFormInput extends LinearLayout {
    /** Read, though never used, by the form's listeners. */
    public static int e;

    /** The card component whose address the form edits; null until a component is attached. */
    public l7.h_2 b;

    /** The countries offered in the country field. */
    public final Countries c = new Countries();

    /** The address specification the form is laid out for. */
    public b_2 specification;

    public AddressFormInput(Context context) {
        super(context);
    }

    public AddressFormInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The countries of the country field, in the order offered. */
    public static final class Countries {
        public final List<r7.a_2> b = new ArrayList<>();
    }

    /** A country's address specification: which address fields the form asks for. */
    public static final class b_2 {
        public static final a_2 h = new a_2();
        public final String countryCode;

        b_2(String countryCode) {
            this.countryCode = countryCode;
        }

        public static final class a_2 {
            /** The specification for a country code. */
            public static b_2 a(String countryCode) {
                return new b_2(countryCode);
            }
        }
    }

    /** The address changed: hands it on to the component, which the stand-in form has none to hand to. */
    public void l() {
    }

    /** Lays the form out for a country's specification (the stand-in only keeps it). */
    public void m(b_2 specification) {
        this.specification = specification;
    }

    // Text and focus handlers of the form's fields; the stand-in has no fields, so none is called.

    public static void a(AddressFormInput form, Editable editable) {
    }

    public static void d(AddressFormInput form, Editable editable) {
    }

    public static void e(AddressFormInput form, Editable editable) {
    }

    public static void h(AddressFormInput form, Editable editable) {
    }

    public static void b(AddressFormInput form, boolean hasFocus) {
    }

    public static void c(AddressFormInput form, boolean hasFocus) {
    }

    public static void f(AddressFormInput form, boolean hasFocus) {
    }

    public static void g(AddressFormInput form, boolean hasFocus) {
    }

    public static void j(AddressFormInput form, boolean hasFocus) {
    }

    public static void k(AddressFormInput form, boolean hasFocus) {
    }
}
