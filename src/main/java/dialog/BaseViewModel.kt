/*
 * Base view model with a three-state lifecycle, INITIAL to ACTIVE and then back and forth between
 * ACTIVE and INACTIVE. Each state change is checked. Deactivating cancels the coroutine scope's
 * job, and reactivating installs a fresh one.
 */
package dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import dk.ixvovo.bright.core.Failure

import kotlinx.coroutines.Dispatchers

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import org.koin.core.component.KoinComponent

abstract class BaseViewModel : ViewModel(), KoinComponent
{
    open fun activate()
    {
        // A second activate without a deactivate in between throws IllegalStateException.
        check(state != ACTIVE)    { "View model was already active: $this" }
        // From INITIAL the first job has never been cancelled, so a new job is needed only after a
        // deactivate.
        if (state == INACTIVE) scope.reopen()
        state = ACTIVE
    }
    // The scope is created once per ViewModel; activate renews its job after close.
    open fun deactivate()
    {
        // Calling deactivate twice, or before the first activate, throws.
        check(state == ACTIVE)    { "View model was not active: $this" }
        state = INACTIVE
        scope.close()
    }

    val scope                       = ViewModelScope()
    val failures                    = MutableLiveData<Failure>()
    var state                       = INITIAL
    // Independent of state; BaseFragment.activateOnce uses it as a one-time flag.
    var active                      = false

    class ViewModelScope : CoroutineScope, Closeable
    {
        // Reads job on every access, so coroutines launched after reopen attach to the new job.
        // They run on the main dispatcher and start at once when already on it.
        override val coroutineContext
            get() = job + Dispatchers.Main.immediate

        // A SupervisorJob lets one child coroutine fail without cancelling its siblings.
        private var job = SupervisorJob()
        override fun close()
        {
            job.cancel()
        }

        fun reopen()
        {
            job = SupervisorJob()
        }
    }

    companion object
    {
        const val INITIAL           = 0
        const val ACTIVE            = 1
        const val INACTIVE          = 2
    }
}
