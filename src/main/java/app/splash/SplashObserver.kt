package app.splash

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dk.ixvovo.bright.splash.SplashFragment
import kotlinx.coroutines.launch

/**
 * The splash screen's observers; kind picks the branch: 0 the sign-in state, which starts waiting for
 * the splash destination and its result; 1 the "action" result of a screen shown above the splash
 * ("done" goes on to the start route, "back" leaves the app).
 */
class SplashObserver(private val fragment: SplashFragment, private val kind: Int) : Observer<Any?> {

    private var waiting = false

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value != null && !waiting) {
                waiting = true
                fragment.lifecycleScope.launch { fragment.waitForSplashAndObserve() }
            }
            else -> when (value) {
                "done" -> fragment.navigateToStart()
                "back" -> fragment.activity?.finish()
            }
        }
    }
}
