/*
 * Singleton callback that takes a Float and discards it.
 */
package app.ui.effects

object FloatIgnoringAction : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
