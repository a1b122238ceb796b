/*
 * Enumerates three kinds of session value: kWh, price and CO2.
 */
package dk.ixvovo.bright.consumption.model

enum class SessionValueType {
    KWH, PRICE, CO2
}
