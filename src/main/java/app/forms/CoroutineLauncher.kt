package app.forms

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts the coroutine blocks of the bindings and observers, written as
 * `launch(scope, context, start, block, mask)`: kotlinx.coroutines' launch with its default
 * arguments spelled out. Bit 1 of mask means "no context given", bit 2 "default start".
 */
object CoroutineLauncher {

    /**
     * [block] is a suspend block in its compiled form: invoked with the scope and a continuation,
     * it returns its result or COROUTINE_SUSPENDED.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(contextOf(context, mask), startOf(start, mask)) {
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> block.invoke(this, continuation) }
    }

    /** The same launch for blocks written as Kotlin suspend lambdas. */
    @JvmStatic
    @JvmName("launchBlock")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(contextOf(context, mask), startOf(start, mask), block)

    private fun contextOf(context: CoroutineContext?, mask: Int): CoroutineContext =
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context

    private fun startOf(start: Int, mask: Int): CoroutineStart =
        if (mask and 2 != 0) CoroutineStart.DEFAULT
        else CoroutineStart.entries.getOrElse(start) { CoroutineStart.DEFAULT }
}
