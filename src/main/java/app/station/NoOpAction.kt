/*
 * Singleton no-argument callback that performs no work when invoked.
 */
package app.station

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
