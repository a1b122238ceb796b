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
 * The payment provider's components as the main activity offers them to the payment screens: card
 * entry for a new or a stored card. Actions the provider asks for (redirect, 3-D Secure) and the
 * phone wallet need the provider's own screens, which this build has not: an action ends unpaid and
 * the wallet is not available.
 */
class CheckoutComponents : PaymentProvider {

    override suspend fun handleAction(action: Action): ActionComponentData? = null

    override fun createCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent? =
        (paymentMethod.modelObject as? PaymentMethod)?.let { CardComponent(it) }

    override fun createStoredCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent? =
        createCardComponent(fragment, paymentMethod)

    override suspend fun requestPaymentDetails(txVariant: String, txSubVariant: String?, size: String?): BitmapDrawable? = null

    override fun getGooglePayPaymentMethod(paymentMethod: PaymentMethod, callback: (GooglePayPaymentMethod?) -> Unit) = callback(null)

    override fun isGooglePayAvailable(paymentMethod: PaymentMethod?): Boolean = false

    override fun getCheckoutConfiguration(): ImageBinder? = null
}
