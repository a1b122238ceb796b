/*
 * Empty callback used as the delete sheet's cancel action in previews.
 */
package app.lorvolor.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
