package payment

import android.content.Context
import com.adyen.checkout.redirect.RedirectComponent

object PaymentHelper {
    /**
     * The URL the payment provider sends the shopper back to after a redirect (the app's own
     * scheme and package name).
     */
    @JvmStatic
    fun getReturnUrl2(context: Context): String = RedirectComponent.getReturnUrl(context)
}
