/*
 * Base for lambdas with restricted suspension that adds a fixed arity to the restricted
 * continuation. toString renders the lambda itself while no completion is attached, and otherwise
 * uses the continuation's text.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaImpl : RestrictedContinuationImpl, FunctionBase<Any?> {
    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
      this.arity = arity
    }

    constructor(arity: Int) : this(arity, null)

    final override val arity: Int

    final override fun toString(): String =
      if (completion == null)
        Reflection.renderLambdaToString(this)
      else
        super.toString()
}
