/*
 * Declares a shared compile-time string constant for the garage models.
 */
package dk.ixvovo.bright.garage.model

const val APP_SUBSCRIPTION = "app subscription"
