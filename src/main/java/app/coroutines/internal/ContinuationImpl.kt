/*
 * Continuation base that holds a coroutine context and lazily wraps itself with the context's
 * ContinuationInterceptor. The context is taken from the completion or passed in directly.
 * intercepted() caches the wrapped continuation. releaseIntercepted() hands that continuation back
 * to the interceptor and leaves a released marker in the cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CompletedContinuation as ReleasedContinuation

internal abstract class ContinuationImpl : BaseContinuationImpl {

    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    @Transient
    private var intercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!
    /**
     * On the first call this asks the interceptor to wrap the continuation, or uses this when the
     * context has none. Later calls return the cached value, and after releaseIntercepted that
     * value is the released marker.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
          ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedContinuation
    }
}
