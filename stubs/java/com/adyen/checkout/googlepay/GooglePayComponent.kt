// Stand-in for the payment provider's wallet component (Adyen checkout 4.x) and the phone wallet behind it, which
// no machine here has: the wallet is unavailable and pays nothing, until a test's own call sets it up with a token.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod

object GooglePayComponent {
    private var walletToken: String? = null

    /** A test's own call: the wallet is available and pays with [token]; null takes it away again. */
    fun setUpWallet(token: String?) {
        walletToken = token
    }

    /** Whether the wallet can pay with [paymentMethod] on this device. */
    fun isAvailable(paymentMethod: PaymentMethod?): Boolean = walletToken != null

    /** The wallet's payment sheet: [result] gets the wallet's payment details, or null when it did not pay. */
    fun startGooglePayScreen(paymentMethod: PaymentMethod, result: (GooglePayPaymentMethod?) -> Unit) =
        result(walletToken?.let { GooglePayPaymentMethod().apply { googlePayToken = it } })
}
