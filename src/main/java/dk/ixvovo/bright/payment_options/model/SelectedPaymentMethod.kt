package dk.ixvovo.bright.payment_options.model

/**
 * Represents the payment option type which is selected
 * when a user has decided how they want to pay.
 */
sealed class SelectedPaymentMethod
