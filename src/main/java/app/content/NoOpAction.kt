/*
 * A shared no-argument function value whose body does nothing.
 */
package app.content

val NoOpAction: () -> Unit = {}
