/*
 * No-argument action that does nothing, for places where a callback is required.
 */
package app.lorvolor.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
