/*
 * Base for suspending lambdas built on the context-carrying ContinuationImpl, storing a fixed
 * arity. toString renders the lambda while no completion is attached and otherwise the
 * continuation's text; unlike LambdaImpl, it is not final.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda : ContinuationImpl, FunctionBase<Any?> {
    constructor(arity: Int, completion: Continuation<Any?>?) :
      super(completion) {
      this.arity = arity
    }

    constructor(arity: Int) : this(arity, null)

    final override val arity: Int

    override fun toString(): String =
      if (completion == null)
        Reflection.renderLambdaToString(this)
      else
        super.toString()
}
