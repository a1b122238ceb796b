package app.splash

import dk.ixvovo.bright.splash.SplashFragment

/** Sends the user on from the splash screen once the start-up result says no signed-in session goes on. */
class SplashNavigationObserver(private val fragment: SplashFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result == false) fragment.navigateToStart()
    }
}
