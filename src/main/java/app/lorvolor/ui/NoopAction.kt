/*
 * No-argument callback whose invoke returns immediately, with no side effects.
 */
package app.lorvolor.ui

internal object NoopAction : () -> Unit {
    override fun invoke() {}
}
