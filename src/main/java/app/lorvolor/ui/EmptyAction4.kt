/*
 * Declares a file-private callback that does nothing when invoked.
 */
package app.lorvolor.ui

private val EmptyAction4: () -> Unit = { }
