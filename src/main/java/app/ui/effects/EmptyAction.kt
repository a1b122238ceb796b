/*
 * Singleton no-argument callback that does nothing, usable as a default.
 */
package app.ui.effects

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
