/*
 * Wraps a callback as a zero-arity Lambda whose invoke runs it once.
 */
package app.overrides.ui

import kotlin.jvm.internal.Lambda

/** Обёртка callback'а для clickable. */
internal class CallbackForwarder(
    private val callback: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
