/*
 * An empty callback, passed as the second handler to CustomerServiceScreen with the button shown.
 */
package app.content

val SwitchOnCallback = { /* no-op */ }
