/*
 * No-op action; calling invoke has no effect.
 */
package app.content

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
