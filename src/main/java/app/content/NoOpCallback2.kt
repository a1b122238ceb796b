/*
 * Singleton no-argument function object; invoking it does nothing at all.
 */
package app.content

internal object NoOpCallback2 : () -> Unit {
    override fun invoke() {}
}
