package app.splash

import dk.ixvovo.app.R

/** The splash screen's navigation actions. */
object SplashRoutes {
    @JvmField val splash_to_map = R.id.splash_to_map
    @JvmField val splashScreen_to_authScreen = R.id.splashScreen_to_authScreen
}
