package dk.ixvovo.bright.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.auth.observers.AuthDestination
import app.auth.observers.AuthFragmentDirections
import app.auth.observers.AuthStateObserver
import app.auth.observers.AuthViewModel
import app.auth.observers.VerifyEmailTokenCoroutine
import app.databinding.BaseBinding
import app.webview.ExternalLinkClient
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import dialog.BaseFragment
import dk.ixvovo.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Sign-in by email link: the customer types an email, opens the link the app mails, accepts the
 * terms and gives a name when new, then goes on to car selection (new customers) or the map.
 * AuthStateObserver changes the texts and the motion state for each AuthDestination.
 */
class AuthFragment : BaseFragment<AuthViewModel>() {

    override val viewModelClass: Class<AuthViewModel> = AuthViewModel::class.java

    @JvmField var primaryButton: Button? = null
    @JvmField var secondaryButton: Button? = null
    @JvmField var titleText: TextView? = null
    @JvmField var descriptionText: TextView? = null
    @JvmField var subtitleText: TextView? = null
    @JvmField var motionLayout: MotionLayout? = null
    @JvmField var headerView: View? = null
    @JvmField var headerImage: ImageView? = null
    @JvmField var emailInput: TextInputEditText? = null
    @JvmField var firstNameInput: TextInputEditText? = null
    @JvmField var lastNameInput: TextInputEditText? = null
    @JvmField var loadingAnimation: LottieAnimationView? = null
    @JvmField var welcomeView: View? = null

    /** The fragment's own view model, typed for the observers. */
    fun getAuthViewModel(): AuthViewModel = viewModel

    /** Skipping sign-in remembers the choice, so the next start goes straight to the map. */
    private val skipObserver = Observer<AuthDestination> { destination ->
        if (destination == AuthDestination.SKIP) {
            viewModel.settings.hasSkippedAuth = true
            if (!openGuide()) viewLifecycleOwner.lifecycleScope.launch { NavigateToMap(this@AuthFragment, null).invoke(this) }
        }
    }

    /**
     * Until the first-use guide has been gone through, leaving the sign-in opens it; its last page
     * then goes on to the map or, for a signed-in customer without a car, to the car choice.
     */
    private fun openGuide(): Boolean {
        if (viewModel.settings.isOnboardingComplete) return false
        if (findNavController().currentDestination?.id == R.id.authScreen) {
            findNavController().navigate(R.id.auth_to_onboarding)
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BaseBinding>(inflater, R.layout.auth_screen, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        primaryButton = binding.submitButton
        secondaryButton = binding.cancelButton
        titleText = binding.headerText
        descriptionText = binding.subTextView
        subtitleText = binding.subTextView
        motionLayout = binding.motionLayout
        headerView = binding.contentLayout
        headerImage = binding.headerImage
        emailInput = binding.emailInput
        firstNameInput = binding.passwordInput
        lastNameInput = binding.nameInput
        loadingAnimation = binding.welcomeAnimation
        welcomeView = binding.welcomeAnimation

        binding.webView.webViewClient = ExternalLinkClient()
        // The close button leaves the sign-in the same way the skip button does.
        binding.closeButton.setOnClickListener { viewModel.authState.value = AuthDestination.SKIP }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.authState.observe(viewLifecycleOwner, AuthStateObserver(this, 0))
        viewModel.authState.observe(viewLifecycleOwner, skipObserver)
        // Car selection reports "done" (or "back") through this screen's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("action")
            ?.observe(viewLifecycleOwner, AuthStateObserver(this, 1))
        viewModel.isReady = true
    }

    override fun onResume() {
        super.onResume()
        verifyPendingLink()
    }

    /**
     * An opened sign-in link leaves its token in the settings. With the email known it is verified
     * at once; otherwise the customer is asked for the email the link was sent to first.
     */
    private fun verifyPendingLink() {
        val token = viewModel.settings.emailToken
        val state = viewModel.authState.value
        if (token.isEmpty() || state == AuthDestination.LINK_ONLY_LOADING || state == AuthDestination.LINK_ONLY ||
            state == AuthDestination.TERMS || state == AuthDestination.SIGN_UP ||
            state == AuthDestination.WELCOME || state == AuthDestination.MAIN) return
        if (viewModel.settings.userEmailAddress.isNotEmpty()) {
            viewModel.authState.value = AuthDestination.LINK_ONLY_LOADING
            viewModel.viewModelScope.launch { VerifyEmailTokenCoroutine(viewModel, token, null).invoke(this) }
        } else {
            viewModel.authState.value = AuthDestination.LINK_ONLY
        }
        viewModel.isSubmitEnabled.set(viewModel.isFormValid())
    }

    /**
     * A customer who signed in goes to the map; a new registration first picks a car, and the
     * car selection's "done" then leads to the map. Past the sign-in, the next start goes straight
     * to the map, where the stored secret signs in again.
     */
    fun navigateAfterAuth() {
        if (!isAdded) return
        viewModel.settings.hasSkippedAuth = true
        if (openGuide()) {
            return
        } else if (viewModel.loggedIn) {
            viewLifecycleOwner.lifecycleScope.launch { NavigateToMap(this@AuthFragment, null).invoke(this) }
        } else if (findNavController().currentDestination?.id == R.id.authScreen) {
            findNavController().navigate(AuthFragmentDirections.AuthToCarselect(shouldAnimateSlide = true))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isReady = false
        primaryButton = null
        secondaryButton = null
        titleText = null
        descriptionText = null
        subtitleText = null
        motionLayout = null
        headerView = null
        headerImage = null
        emailInput = null
        firstNameInput = null
        lastNameInput = null
        loadingAnimation = null
        welcomeView = null
    }

    /**
     * Leaves the sign-in for the map once this screen is resumed again (a car selection dialog on
     * top may still be closing), taking the sign-in off the back stack.
     */
    class NavigateToMap(
        private val fragment: AuthFragment,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.lifecycle.withResumed { }
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.mapScreen) return
            navController.navigate(R.id.mapScreen, null, navOptions {
                popUpTo(R.id.authScreen) { inclusive = true }
            })
        }
    }

    companion object {
        /** Fades the view out over the success transition. */
        @JvmStatic
        fun fadeOut(view: View) {
            view.animate().alpha(0f).setDuration(300L).start()
        }
    }
}
