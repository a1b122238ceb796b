package app.station

suspend fun handleOneTimePaymentSession(viewModel: StationViewModel, adyenContract: payment.PaymentProvider) {
    // Starts processing with no payment details and without storing the payment method.
    viewModel.processPayment(adyenContract, null, false)
}
