/*
 * Shared no-op callback whose invoke does nothing and returns Unit.
 */
package app.content

object EmptyTapHandler :Function0<Unit> { override fun invoke() = Unit }
