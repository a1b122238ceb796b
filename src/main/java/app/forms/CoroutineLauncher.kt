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

    /**
     * The profile's hero image shows while the customer's charging key is authorized and is
     * hidden otherwise; the binding passes null as [unused].
     */
    @JvmStatic
    fun updateHeroImage(view: android.widget.ImageView, authorized: Boolean, unused: Any?) {
        view.visibility = if (authorized) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * A view that follows the charging key's state, as the hero image does: shown while a charge
     * on this car's key (or on no car's) runs, gone otherwise. The change is applied after
     * [delayMs], at once when it is 0.
     */
    @JvmStatic
    fun bindTimedState(view: android.view.View, authorized: Boolean, delayMs: Long) {
        val state = if (authorized) android.view.View.VISIBLE else android.view.View.GONE
        if (delayMs <= 0L) view.visibility = state
        else view.postDelayed({ view.visibility = state }, delayMs)
    }

    private fun contextOf(context: CoroutineContext?, mask: Int): CoroutineContext =
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context

    private fun startOf(start: Int, mask: Int): CoroutineStart =
        if (mask and 2 != 0) CoroutineStart.DEFAULT
        else CoroutineStart.entries.getOrElse(start) { CoroutineStart.DEFAULT }
}
