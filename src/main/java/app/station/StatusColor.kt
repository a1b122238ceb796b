/*
 * Enumerates three status colours, and declaration order fixes their ordinals.
 */
package app.station

enum class StatusColor {
    GREEN, RED, GREY
}
