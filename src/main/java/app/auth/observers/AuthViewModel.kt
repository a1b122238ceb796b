package app.auth.observers

import androidx.lifecycle.viewModelScope
import validation.isValidInput
import validation.isValidUsername
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.UserSettings
import app.content.ProfileManager
import app.di.NoOpTextWatcher
import dialog.BaseViewModel
import dk.ixvovo.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import logging.AppLogger
import org.koin.core.component.get
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as SlideInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator as SlideOutInterpolator

/**
 * Form state lives in observable fields; the three text watchers and setAuthError keep the
 * validity flags and isSubmitEnabled in step with them.
 */
class AuthViewModel : BaseViewModel() {
    val settings by lazy { get<UserSettings>() }
    val authManager by lazy { get<AuthenticationManager>() }
    val context by lazy { get<Context>() }
    @JvmField
    val appService = lazy { get<ProfileManager>() }
    @JvmField
    val authState = MutableLiveData(AuthDestination.START)
    @JvmField
    val isLoading = ObservableBoolean(false)
    var isErrorShown = false
    /** The email address typed on the start and link screens. */
    @JvmField
    var username = ObservableField<String>()
    /** The first name typed on the sign-up screen. */
    @JvmField
    var email = ObservableField<String>()
    /** The last name typed on the sign-up screen. */
    @JvmField
    var password = ObservableField<String>()
    var isReady = false
    val hasUsername = ObservableBoolean(false)
    val isEmailValid = ObservableBoolean(false)
    val isPasswordValid = ObservableBoolean(false)

    /**
     * True when the sign-in ended with a known customer (MAIN), false after a new registration
     * (WELCOME); navigateAfterAuth reads it to pick the next screen.
     */
    var loggedIn = false

    fun setSignedIn(signedIn: Boolean) {
        loggedIn = signedIn
    }

    /** The email address the sign-in link was sent to. */
    fun currentEmail(): String = settings.userEmailAddress
    /**
     * authState is declared above, so this reads START and falls to the else branch, giving false
     * until init recomputes it.
     */
    @JvmField
    val isSubmitEnabled = ObservableBoolean(isFormValid())
    /** The root fits the system windows until the success transition hands insets to the sheet. */
    @JvmField
    val isSignInMode = ObservableBoolean(true)
    /** The address the terms web view loads. */
    @JvmField
    val statusText = ObservableField<String>()

    @JvmField
    val errorColor = ObservableField(R.color.true_transparent)

    var slideOutAnimator: ValueAnimator? = null

    var slideInAnimator: ValueAnimator? = null

    private var hideAnimatorSet: AnimatorSet? = null
    @JvmField
    val errorTranslation = ObservableField(context.resources.getDimension(R.dimen.unitx2))
    @JvmField
    val errorMessage = ObservableField("")
    @JvmField
    val hasError = ObservableField(false)
    /** The error bar's alpha, following the slide. */
    val errorAlpha = ObservableField(0f)
    /**
     * 3000 ms total with 100 ms ticks; only onFinish matters, hiding the error 3 s after the last
     * (re)start.
     */
    val hideErrorTimer = object : CountDownTimer(3000, 100) {
        override fun onFinish() {
            clearError()
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }

    init {
        AppLogger.info("AuthViewModel INIT")
        val slideIn = ValueAnimator.ofFloat(
            0f,
            context.resources.getDimension(R.dimen.unitx2)
        ).setDuration(300)
        slideIn.interpolator = SlideInInterpolator()
        slideInAnimator = slideIn
        // slideIn runs from 0 to unitx2 and hides the error; slideOut below runs the reverse to
        // reveal it.
        slideIn.addUpdateListener { errorTranslation.set(it.animatedValue as Float) }
        val slideOut = ValueAnimator.ofFloat(
            context.resources.getDimension(R.dimen.unitx2),
            0f
        ).setDuration(300)
        slideOut.interpolator = SlideOutInterpolator()
        slideOutAnimator = slideOut
        slideOut.addUpdateListener { errorTranslation.set(it.animatedValue as Float) }
        // When the hide animation ends, the error colour goes back to transparent.
        slideInAnimator?.addListener(ResetColorAnimatorListener(this))
        // Stored settings prefill the fields only when non-empty, and each validity flag is
        // recomputed from the prefilled value.
        if (settings.userEmailAddress.isNotEmpty()) {
            username.set(settings.userEmailAddress)
            hasUsername.set(username.get()?.isValidUsername() == true)
        }
        if (settings.userFirstName.isNotEmpty()) {
            email.set(settings.userFirstName)
            isEmailValid.set(email.get()?.isValidInput() == true)
        }
        if (settings.userLastName.isNotEmpty()) {
            password.set(settings.userLastName)
            isPasswordValid.set(password.get()?.isValidInput() == true)
        }
        isSubmitEnabled.set(isFormValid())
    }

    /**
     * Moves the screen on when the manager reports a result: an unknown customer reads and accepts
     * the terms, then fills in a name; a registration finished from the name step shows the
     * welcome, any other registered customer goes straight on.
     */
    private val managerStateObserver = Observer<AuthState> { state ->
        when (state) {
            AuthState.NOT_REGISTERED -> {
                isLoading.set(false)
                if (authState.value != AuthDestination.SIGN_UP) authState.value = AuthDestination.TERMS
            }
            AuthState.REGISTERED -> if (authState.value == AuthDestination.SIGN_UP) {
                authState.value = AuthDestination.WELCOME
            } else if (authState.value == AuthDestination.LINK_ONLY_LOADING || authState.value == AuthDestination.EMAIL_SENT ||
                authState.value == AuthDestination.OPEN_EMAIL || authState.value == AuthDestination.LINK_ONLY) {
                authState.value = AuthDestination.MAIN
            }
            else -> Unit
        }
        isSubmitEnabled.set(isFormValid())
    }

    /** Shows the manager's error as text; a failed link verification returns to the link step. */
    private val managerErrorObserver = Observer<AuthError> { error ->
        val message = when (error) {
            null, AuthError.EMPTY -> return@Observer
            AuthError.SECURITY_SIGN_OUT, AuthError.SIGN_IN_DATA_EXPIRED -> context.getString(R.string.authentication_error_signed_out)
            AuthError.SIGN_IN_LINK_EXPIRED -> context.getString(R.string.authentication_error_link_expired)
            AuthError.FILL_IN_YOUR_NAME -> context.getString(R.string.authentication_error_fill_in_name)
            AuthError.NETWORK -> context.getString(R.string.error_check_internet_connection)
            AuthError.API, AuthError.UNKNOWN -> context.getString(R.string.error_something_wrong)
        }
        isLoading.set(false)
        if (authState.value == AuthDestination.LINK_ONLY_LOADING) authState.value = AuthDestination.LINK_ONLY
        setAuthError(message)
    }

    init {
        // Registered after both observers exist; onCleared removes them again.
        authManager.authState.observeForever(managerStateObserver)
        authManager.errorState.observeForever(managerErrorObserver)
    }

    override fun onCleared() {
        super.onCleared()
        hideErrorTimer.cancel()
        authManager.authState.removeObserver(managerStateObserver)
        authManager.errorState.removeObserver(managerErrorObserver)
    }

    /** The error on its own, as the terms and mail-app checks report it. */
    fun showError(message: String) {
        errorMessage.set(message)
        showError()
    }

    /**
     * If visible, animate it away; otherwise snap translation and colour straight to the hidden
     * state.
     */
    fun clearError() {
        if (isErrorShown) {
            val animatorSet = AnimatorSet()
            hideAnimatorSet = animatorSet
            animatorSet.play(slideInAnimator)
            animatorSet.start()
            isErrorShown = false

        } else {
            errorTranslation.set(context.resources.getDimension(R.dimen.unitx2))
            errorColor.set(R.color.true_transparent)
            isErrorShown = false
        }
    }

    /**
     * Colour is set before the slide-out so the error is red while it moves in. Cancel then start
     * makes the 3 s countdown begin again from full.
     */
    fun showError() {
        if (!isErrorShown) {
            hideAnimatorSet?.cancel()
            errorColor.set(R.color.colorRed)
            val animatorSet = AnimatorSet()
            animatorSet.play(slideOutAnimator)
            animatorSet.start()
            isErrorShown = true
            hideErrorTimer.cancel()
            hideErrorTimer.start()
        } else {
            // Already visible: restart the hide timer and replay the error animation
            if (isErrorShown) {
                hideErrorTimer.cancel()
                hideErrorTimer.start()
            } else {
                hideErrorTimer.start()
            }
            // clearError resets isErrorShown to false, so this second call takes the first branch
            // and does not recurse again.
            clearError()
            showError()
        }
    }

    /**
     * Which flags count depends on the destination; START and any unlisted state never enable
     * submit.
     */
    fun isFormValid(): Boolean = when (authState.value) {
        AuthDestination.START -> hasUsername.get()
        AuthDestination.LINK_ONLY -> hasUsername.get()
        AuthDestination.EMAIL_SENT, AuthDestination.OPEN_EMAIL, AuthDestination.TERMS -> true
        AuthDestination.SIGN_UP -> isEmailValid.get() && isPasswordValid.get()
        AuthDestination.WELCOME -> true
        else -> false
    }

    /**
     * Case numbers the binding's click handler switches on, by AuthDestination ordinal: 1 start,
     * 2 link without a known email, 3 email sent, 4 name, 5 terms, 6 link being verified; 0 for
     * the steps the buttons do nothing on.
     */
    object StateSwitchMap {
        @JvmField
        val authDestinationOrdinals = IntArray(AuthDestination.values().size).also {
            it[AuthDestination.START.ordinal] = 1
            it[AuthDestination.LINK_ONLY.ordinal] = 2
            it[AuthDestination.EMAIL_SENT.ordinal] = 3
            it[AuthDestination.OPEN_EMAIL.ordinal] = 3
            it[AuthDestination.SIGN_UP.ordinal] = 4
            it[AuthDestination.TERMS.ordinal] = 5
            it[AuthDestination.LINK_ONLY_LOADING.ordinal] = 6
        }
    }

    val usernameWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val trimmedUsername = text.trim().toString()
            hasError.set(false)
            // Any non-empty trimmed text counts as a username here. Empty text clears only the
            // flag, so the last stored username stays in the field.
            if (trimmedUsername.isNotEmpty()) {
                // Lowercased with locale-independent rules, so "ADAM" is stored as "adam".
                val username = trimmedUsername.lowercase(Locale.ROOT)
                this@AuthViewModel.username.set(username)
                hasUsername.set(username.isValidUsername())
            } else {
                hasUsername.set(false)
            }
            isSubmitEnabled.set(isFormValid())
        }
    }
    val emailWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val trimmedEmail = text.trim().toString()
            email.set(trimmedEmail)
            isEmailValid.set(trimmedEmail.isValidInput())
            isSubmitEnabled.set(isFormValid())
        }
    }
    val passwordWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val trimmedPassword = text.trim()
            password.set(trimmedPassword.toString())
            if (trimmedPassword.toString().isValidInput())
                isPasswordValid.set(true)
            else isPasswordValid.set(false)
            isSubmitEnabled.set(isFormValid())
        }
    }

    fun setAuthError(message: String) {
        // Polls every 200 ms and only stops once isReady is true or viewModelScope is cancelled.
        viewModelScope.launch {
            // Wait until the screen is ready to display the error
            while (!isReady) {
                delay(200)
            }
            AppLogger.debug(message)
            errorMessage.set(message)
            // True only when a username exists and fails validation; a null username gives false.
            hasError.set(username.get()?.let { !it.isValidUsername() }?: false)
            showError()
            delay(100)
            // Clears the manager's error 100 ms after showing it, once the error is on screen.
            authManager.errorState.value = AuthError.EMPTY
        }

    }
}
