package app.station

suspend fun handleOneTimePaymentSession(viewModel: StationViewModel) {
    // Starts processing with no payment reference or type, and without forcing card processing.
    viewModel.processPayment(pspReference = null, paymentType = null, forceCardProcessing = false)
}
