package payment

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import app.binding.ImageBinder
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod

/**
 * What the host activity offers the payment screens: the payment provider's components and the
 * handling of its actions. Fragments take it from their context (`context as? PaymentProvider`),
 * so every member is reached only when the activity implements it.
 */
interface PaymentProvider {
    /**
     * Handles an action the provider asked for (redirect, 3-D Secure). Suspends until the action
     * is done; null when it was cancelled or failed. The details of the result go to the back
     * end's payment-details call.
     */
    suspend fun handleAction(action: Action): ActionComponentData?

    /** A card component for a new card, or null when none can be made. */
    fun createCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent?

    /** A card component for a stored card (only its security code is asked for). */
    fun createStoredCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent?

    /**
     * The provider's logo for a payment method type (e.g. a card brand), with an optional sub
     * type and size; null when it can't be had.
     */
    suspend fun requestPaymentDetails(txVariant: String, txSubVariant: String?, size: String?): BitmapDrawable?

    /**
     * Asks the wallet for payment details for [paymentMethod]; [callback] gets them, or null when
     * the shopper cancelled or the wallet failed.
     */
    fun getGooglePayPaymentMethod(paymentMethod: PaymentMethod, callback: (GooglePayPaymentMethod?) -> Unit)

    /** Whether the wallet can pay with [paymentMethod] on this device. */
    fun isGooglePayAvailable(paymentMethod: PaymentMethod?): Boolean

    /** Loads the provider's card logos into image views, or null before checkout is set up. */
    fun getCheckoutConfiguration(): ImageBinder?
}
