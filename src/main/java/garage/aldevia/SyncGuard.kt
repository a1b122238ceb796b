package garage.aldevia

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one localization sync run at a time: [tryEnter] succeeds only while no other sync holds
 * the guard, and [exit] releases it.
 */
class SyncGuard {
    private val busy = AtomicBoolean(false)

    val isBusy: Boolean get() = busy.get()

    fun tryEnter(): Boolean = busy.compareAndSet(false, true)

    fun exit() {
        busy.set(false)
    }
}
