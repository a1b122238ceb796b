/*
 * Wraps an Adyen model object so that a chosen new or stored card method can travel as a
 * Parcelable. The secondary constructors unwrap the app's card selections, and the accessors cast
 * the object back to the Adyen type.
 */
package dk.ixvovo.bright.payment_options.model

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

import com.adyen.checkout.core.model.ModelObject

data class AdyenPaymentMethod(
    val modelObject: ModelObject
) : Parcelable {
    constructor(creditCardPaymentMethod: CreditCardPaymentMethod) : this(
        modelObject = creditCardPaymentMethod.paymentMethod
    )

    constructor(storedCardPaymentMethod: StoredCardPaymentMethod) : this(
        modelObject = storedCardPaymentMethod.paymentMethod
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(modelObject, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * The cast fails with ClassCastException unless the wrapped object is a PaymentMethod, so use
     * the accessor that matches the source.
     */
    val asPaymentMethod
        get() = modelObject as PaymentMethod

    val asStoredPaymentMethod
        get() = modelObject as StoredPaymentMethod

    companion object CREATOR : Parcelable.Creator<AdyenPaymentMethod> {
        /**
         * Reads the one parcelable written by writeToParcel, using this class's loader so the
         * Adyen type resolves.
         */
        override fun createFromParcel(parcel: Parcel): AdyenPaymentMethod =
            AdyenPaymentMethod(
                modelObject = parcel.readParcelable<ModelObject>(AdyenPaymentMethod::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<AdyenPaymentMethod?> = arrayOfNulls(size)
    }
}
