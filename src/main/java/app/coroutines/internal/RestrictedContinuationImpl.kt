/*
 * Continuation base whose context is always EmptyCoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?) :
      super(completion) {
      if (completion != null) {
        // A non-null completion must use exactly the EmptyCoroutineContext instance, checked by
        // identity, or require throws IllegalArgumentException. A null completion skips the check.
        require(completion.context === EmptyCoroutineContext) {
          "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
      }
    }

    final override val context: CoroutineContext
      get() = EmptyCoroutineContext
}
