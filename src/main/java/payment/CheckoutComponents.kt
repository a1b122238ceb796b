package payment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.fragment.app.Fragment
import app.binding.ImageBinder
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.redirect.RedirectComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redirect.RedirectUtils
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.PaymentOptionType

/**
 * The payment provider's components as the main activity offers them to the payment screens: card
 * entry for a new or a stored card, redirects (e.g. the card issuer's 3-D Secure page) and the phone
 * wallet (its answer comes back through the main activity). Other actions need the provider's own
 * screens, which this build has not: such an action ends unpaid.
 */
class CheckoutComponents : PaymentProvider, KoinComponent {

    /**
     * A redirect opens its page in the browser; when the shopper comes back on the return URL
     * (onReturn), its query is the details for the back end's payment-details call.
     */
    override suspend fun handleAction(action: Action): ActionComponentData? {
        val redirect = action as? RedirectAction ?: return null
        val url = redirect.url ?: return null
        waiting?.cancel()
        val back = CompletableDeferred<Uri>().also { waiting = it }
        get<Context>().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val returned = try {
            back.await()
        } catch (e: CancellationException) {
            currentCoroutineContext().ensureActive()
            return null
        } finally {
            if (waiting === back) waiting = null
        }
        val details = RedirectUtils.parseRedirectResult(returned)
        return ActionComponentData().apply {
            paymentData = redirect.paymentData
            this.details = details
        }
    }

    companion object {
        private var waiting: CompletableDeferred<Uri>? = null

        /** The shopper came back on the payment return URL: the waiting redirect gets it. False for any other link. */
        fun onReturn(uri: Uri): Boolean {
            if (!uri.toString().startsWith(RedirectComponent.REDIRECT_RESULT_SCHEME)) return false
            waiting?.complete(uri)
            waiting = null
            return true
        }
    }

    override fun createCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent? =
        (paymentMethod.modelObject as? PaymentMethod)?.let { CardComponent(it) }

    override fun createStoredCardComponent(fragment: Fragment, paymentMethod: AdyenPaymentMethod): CardComponent? =
        createCardComponent(fragment, paymentMethod)

    override suspend fun requestPaymentDetails(txVariant: String, txSubVariant: String?, size: String?): BitmapDrawable? = null

    /** The main activity answers this itself, through its view model's wallet callback. */
    override fun getGooglePayPaymentMethod(paymentMethod: PaymentMethod, callback: (GooglePayPaymentMethod?) -> Unit) = callback(null)

    /** The check asks the wallet only about the wallet's method, others pass. */
    override fun isGooglePayAvailable(paymentMethod: PaymentMethod?): Boolean =
        paymentMethod?.type != PaymentOptionType.GOOGLE_PAY_ID || GooglePayComponent.isAvailable(paymentMethod)

    override fun getCheckoutConfiguration(): ImageBinder? = null
}
