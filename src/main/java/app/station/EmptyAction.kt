/*
 * Singleton no-argument callback whose invocation does nothing at all.
 */
package app.station

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
