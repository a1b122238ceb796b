/*
 * Close callback that does nothing, given to the header preview.
 */
package app.lorvolor.ui

object DismissAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
