/*
 * Lists the three payment options that toSessionPaymentOption can produce.
 */
package dk.ixvovo.bright.consumption.model

enum class SessionPaymentOption {
    HOME,
    TOKEN,
    CREDITCARD
}
