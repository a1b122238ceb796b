/*
 * Lists three status colours; no values or behaviour are attached to them.
 */
package app.core2

enum class StatusColor {
    GREEN, RED, GREY
}
