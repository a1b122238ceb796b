package dk.ixvovo.bright

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope for work that should only run while the app is in the foreground.
 *
 * Blocks passed to [enqueue] are started whenever the process comes to the foreground (at once if
 * it already is) and cancelled when it goes to the background; they start again on the next
 * return. Plain [launch] on this scope runs regardless of the foreground state. Koin single;
 * construct on the main thread (it registers with ProcessLifecycleOwner).
 */
class AppForegroundScope : CoroutineScope, DefaultLifecycleObserver {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    /** The scope itself, for callers that want a plain CoroutineScope. */
    val scope: CoroutineScope get() = this

    private val blocks = mutableListOf<suspend CoroutineScope.() -> Unit>()
    private val running = mutableListOf<Job>()
    private var inForeground = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun enqueue(block: suspend CoroutineScope.() -> Unit) {
        synchronized(blocks) {
            blocks.add(block)
            if (inForeground) {
                synchronized(running) { running.add(launch(block = block)) }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val toStart = synchronized(blocks) {
            inForeground = true
            blocks.toList()
        }
        synchronized(running) { toStart.forEach { running.add(launch(block = it)) } }
    }

    override fun onStop(owner: LifecycleOwner) {
        synchronized(blocks) { inForeground = false }
        synchronized(running) {
            running.forEach { it.cancel() }
            running.clear()
        }
    }
}
