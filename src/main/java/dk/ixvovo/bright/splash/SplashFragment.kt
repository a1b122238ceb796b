/*
 * Splash screen that waits for startup work and then hands off to the map or sign-in screens.
 * Creation registers a navigation listener that marks the activity-scoped spinner state as loaded
 * once the app leaves the splash, map or alert destinations, observes that state, and starts a
 * data load when location access is granted. waitForSplashAndObserve polls until the splash is
 * current and then subscribes to the shared view model's results; navigateToStart chooses the
 * route from a stored skip-auth flag. The view also listens for an "action" value on its back
 * stack entry, and the listener is removed on destroy.
 */
package dk.ixvovo.bright.splash

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.UserSettings
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import app.content.ProfileManager
import app.core2.ObserverDispatcher
import app.di.ScreenChangeDispatcherAlt
import app.di.MainViewModel as SplashViewModel
import util.isPermissionGranted
import extensions.setNavigationBarLight
import extensions.setStatusBarLight
import featureflags.FeatureFlagManager
import logging.AppLogger
import app.base.SpinnerState as FragmentState
import app.splash.SplashFragmentViewModel
import app.splash.SplashNavigationObserver
import app.splash.SplashObserver
import app.splash.SplashRoutes
import app.base.SpinnerViewModel
import dialog.BaseFragment
import dk.ixvovo.app.R
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashFragment : BaseFragment<SplashFragmentViewModel>(), KoinComponent {

    /**
     * Scoped to the host activity, so every fragment of that activity sees the same instance.
     */
    private val viewModel6 = activityViewModels<SplashViewModel>()

    private val sessionManager: UserSettings by inject()
    val userRepository: AuthenticationManager by inject()
    private val settingsStore: ProfileManager by inject()
    private val locationService: FeatureFlagManager by inject()
    /**
     * The cast fails with ClassCastException if the activity's view model is not a
     * SpinnerViewModel.
     */
    private val viewModel2: SpinnerViewModel
        get() = viewModel6.value as SpinnerViewModel

    override val viewModelClass: Class<SplashFragmentViewModel>
        get() = SplashFragmentViewModel::class.java

    /**
     * For example, arriving at the auth screen sets FRAGMENT_LOADED, while the three listed ids
     * leave the state as it is.
     */
    private val navigationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.id) {
            R.id.splashScreen,
            R.id.mapScreen,
            R.id.systemAlertDialog -> {
            }

            else -> {
                viewModel2.fragmentState.value = FragmentState.FRAGMENT_LOADED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and does nothing if the fragment is not attached to an
        // activity.
        activity?.window?.let { window ->
            window.setStatusBarLight(false)
            window.setNavigationBarLight(false)

        }
        super.onCreate(savedInstanceState)

        val splashObserver = SplashObserver(this, 0)
        val stateObserver = ObserverDispatcher(2, this, splashObserver)
        AppLogger.log("${settingsStore.customerId}")

        // Paired with the removal in onDestroy so the listener does not outlive the fragment.
        findNavController().addOnDestinationChangedListener(navigationListener)
        viewModel2.fragmentState.observe(this, stateObserver)


        val backdropPermissions = listOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // One granted permission is enough; with neither fine nor coarse location granted, no data
        // is loaded here.
        if (backdropPermissions.any { isPermissionGranted(it) }) {
            viewModel.loadData()
        }
    }

    // Waits until the splash screen is the current destination, then observes the shared result.
    internal suspend fun waitForSplashAndObserve() {
        // Checks every 100 ms and only leaves the loop once the splash is current; cancelling the
        // coroutine ends the wait at delay.
        while (true) {
            val destinationId = findNavController().currentDestination?.id
            if (destinationId == R.id.splashScreen) break
            delay(100)
        }

        val sharedVM = sharedViewModel as SplashViewModel

        // Both observers use viewLifecycleOwner, so this must run only while the fragment has a
        // view.
        sharedVM.resultLiveData.observe(
            viewLifecycleOwner,
            ScreenChangeDispatcherAlt(12, SplashNavigationObserver(this@SplashFragment))
        )
        // A registered customer signed in with the stored secret goes on as soon as the sign-in is done.
        sharedVM.successLiveData.observe(viewLifecycleOwner) { done ->
            if (done == true && userRepository.authState.value == AuthState.SIGNED_IN &&
                findNavController().currentDestination?.id == R.id.splashScreen) navigateToStart()
        }
    }

    internal fun navigateToStart() {
        // If auth was skipped, nextScreen becomes 3 and the map route is taken; otherwise it
        // becomes 1 and the auth route is taken.
        if (sessionManager.hasSkippedAuth) {
            viewModel2.nextScreen = 3
            findNavController().navigate(
                SplashRoutes.splash_to_map,
                null
            )
        } else {
            viewModel2.nextScreen = 1
            findNavController().navigate(
                SplashRoutes.splashScreen_to_authScreen,
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.splash_screen,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventObserver = SplashObserver(this, 1)

        // If there is no current back stack entry, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("action")
            ?.observe(viewLifecycleOwner, eventObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        findNavController().removeOnDestinationChangedListener(navigationListener)
    }
}
