package app.auth.observers

import androidx.lifecycle.viewModelScope
import util.LocaleUtils
import validation.isValidInput
import validation.isValidUsername
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.analytics.UserSettings
import app.content.ProfileManager
import app.di.AnimatorUpdateDispatcher
import app.di.NoOpTextWatcher
import dialog.BaseViewModel
import dk.ixvovo.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.get
import androidx.interpolator.view.animation.FastOutSlowInInterpolator as SlideInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator as SlideOutInterpolator

/**
 * Form state lives in observable fields; the three text watchers and setAuthError keep the
 * validity flags and isSubmitEnabled in step with them.
 */
class AuthViewModel : BaseViewModel() {
    private val settings by lazy { get<UserSettings>() }
    val authManager by lazy { get<AuthenticationManager>() }
    private val context by lazy { get<Context>() }
    private val appService by lazy { get<ProfileManager>() }
    val authState = MutableLiveData(AuthDestination.START)
    val isLoading = ObservableBoolean(false)
    var isErrorShown = false
    var username = ObservableField<String>()
    var email = ObservableField<String>()
    var password = ObservableField<String>()
    var isReady = false
    val hasUsername = ObservableBoolean(false)
    val isEmailValid = ObservableBoolean(false)
    val isPasswordValid = ObservableBoolean(false)
    /**
     * authState is declared above, so this reads START and falls to the else branch, giving false
     * until init recomputes it.
     */
    val isSubmitEnabled = ObservableBoolean(isFormValid())
    val isSignInMode = ObservableBoolean(true)
    val statusText = ObservableField<String>()

    val errorColor = ObservableField(R.color.true_transparent)

    var slideOutAnimator: ValueAnimator? = null

    var slideInAnimator: ValueAnimator? = null
    val errorTranslation = ObservableField(context.resources.getDimension(R.dimen.unitx2))
    val errorMessage = ObservableField("")
    val hasError = ObservableField(false)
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
        slideIn.addUpdateListener(AnimatorUpdateDispatcher(this, 1))
        val slideOut = ValueAnimator.ofFloat(
            context.resources.getDimension(R.dimen.unitx2),
            0f
        ).setDuration(300)
        slideOut.interpolator = SlideOutInterpolator()
        slideOutAnimator = slideOut
        slideOut.addUpdateListener(AuthAnimatorListener(this, 0))
        // When the hide animation ends, the error colour goes back to transparent.
        slideInAnimator?.addListener(ResetColorAnimatorListener(this))
        // Stored settings prefill the fields only when non-empty, and each validity flag is
        // recomputed from the prefilled value.
        if (settings.userEmailAddress2.isNotEmpty()) {
            username.set(settings.userEmailAddress2)
            hasUsername.set(username.get()?.isValidUsername() == true)
        }
        if (settings.userFirstName2.isNotEmpty()) {
            email.set(settings.userFirstName2)
            isEmailValid.set(email.get()?.isValidInput() == true)
        }
        if (settings.userLastName2.isNotEmpty()) {
            password.set(settings.userLastName2)
            isPasswordValid.set(password.get()?.isValidInput() == true)
        }
        isSubmitEnabled.set(isFormValid())
    }

    /**
     * If visible, animate it away; otherwise snap translation and colour straight to the hidden
     * state.
     */
    fun clearError() {
        if (isErrorShown) {
            val animatorSet = AnimatorSet()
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
        AuthDestination.REGISTER -> hasUsername.get()
        AuthDestination.LOGIN -> hasUsername.get()
        AuthDestination.LOADING -> true
        AuthDestination.NEW_NAME -> isEmailValid.get() && isPasswordValid.get()
        AuthDestination.SIGNED_IN -> true
        else -> false
    }

    val usernameWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val trimmedUsername = text.trim().toString()
            hasError.set(false)
            // Any non-empty trimmed text counts as a username here. Empty text clears only the
            // flag, so the last stored username stays in the field.
            if (trimmedUsername.isNotEmpty()) {
                // Lowercased with the current locale, so "ADAM" is stored as "adam".
                val username = trimmedUsername.toLowerCase(LocaleUtils.currentLocale(context))
                this@AuthViewModel.username.set(username)
                hasUsername.set(true)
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
