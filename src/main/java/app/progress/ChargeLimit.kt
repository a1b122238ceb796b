/*
 * Two choices offered by the boost sheet, which starts at LIMITED.
 */
package app.progress

enum class ChargeLimit {
    LIMITED,
    UNLIMITED
}
