/*
 * Singleton no-argument function object whose invoke returns without any effect.
 */
package app.ui.effects

object EmptyAction3 : () -> Unit {
    override fun invoke() {
    }
}
