/*
 * Drives the charging screen from the station repository's session state flow. A coroutine
 * collects each state and updates observable fields bound to the UI, taking page texts from
 * chargingProgressPagesArray. New texts are staged in pendingTitle and pendingText and
 * progressAnimator is started; ChargingAnimatorListener applies them when it ends and then starts
 * fadeAnimator. currentState keeps the previously handled state so the STOPPING branch can choose
 * between jumping and animating. sessionObserver is registered on the session manager's infos with
 * observeForever in init and removed in onCleared.
 */
package app.station

import android.animation.ValueAnimator
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.k_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.observers.AuthAnimatorListener
import app.charging.station.SessionState
import app.charging.station.StationRepository
import app.di.AnimatorUpdateDispatcher
import app.location.MapRepository
import logging.AppLogger
import app.session.SessionInfo
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieChargingFlowPage
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Only autoStart == true changes behaviour; null and false act alike.
 */
class ChargingViewModel(
    val chargingProgressPagesArray: List<LottieChargingFlowPage>,
    val autoStart: Boolean? = false
) : ViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin; context is already needed during construction by the message
     * initializer.
     */
    val chargeFlowViewModel: StationRepository by inject()
    val sessionManager: SessionManager by inject()
    val chargeData: MapRepository by inject()
    val context: Context by inject()

    /**
     * Not started here; CANCELLED and CONFIRM_ABORT cancel it and clear the reference.
     */
    @JvmField var chargingJob: Job? = null
    /**
     * Holds the previous state while a new one is handled, because it is assigned only after the
     * when; it is null before the first state.
     */
    var currentState: SessionState? = null

    /**
     * ChargingAnimatorListener reads this to decide whether to start the fade.
     */
    var collectJob: Job? = null

    @JvmField var chargingSession: SessionInfo? = null

    /**
     * Runs from 1 to 0 over 500 ms; its end listener applies the pending title and text.
     */
    val progressAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
        addUpdateListener(AuthAnimatorListener(this@ChargingViewModel, 5))
        addListener(ChargingAnimatorListener(this@ChargingViewModel))
        duration = 500
    }

    /**
     * Runs from 0 to 1 over 600 ms after a 100 ms delay, so 700 ms pass after start().
     */
    val fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        addUpdateListener(AnimatorUpdateDispatcher(this@ChargingViewModel, 5))
        duration = 600
        startDelay = 100
    }

    val progress = ObservableField(0.0f)
    val progressMax = ObservableField(100.0f)
    val title = ObservableField("")
    val text = ObservableField<String?>("")
    val showProgress = ObservableBoolean(false)
    val showDone = ObservableBoolean(false)
    val message = ObservableField(context.getString(R.string.charge_flow_session_end_please_wait))
    /**
     * autoStart true gives false here; null or false gives true.
     */
    val showStopButton: ObservableBoolean = ObservableBoolean(autoStart != true)
    val showInfoButton: ObservableBoolean = ObservableBoolean(autoStart != true)
    /**
     * Staged values that the animator end listener copies into title and text.
     */
    var pendingTitle: String? = ""
    var pendingText: String? = ""

    val timeLeftText = ObservableField("00:00")

    val sessionObserver = k_2(this, 24)

    @JvmField val remainingText = ObservableField<String>()

    @JvmField val footerText = ObservableField<String>()

    @JvmField val warningText = ObservableField<String>()

    init {
        AppLogger.log("ChargingViewModel")

        // collectJob is assigned only after launch returns, so it is null until then.
        collectJob = viewModelScope.launch {
            chargeFlowViewModel.readOnlyState.collect { state ->
                AppLogger.log("subscribeChargePointStatus: ${state.name}")

                when (state) {

                    SessionState.STARTING -> {
                        // With autoStart true, STARTING leaves the screen untouched.
                        if (autoStart != true) {
                            progress.set(0.0f)
                            progressMax.set(100.0f)
                            // Entries 0 and 2 are read, so the list needs at least three pages or
                            // STOPPED throws.
                            title.set(chargingProgressPagesArray[0].title)
                            text.set(chargingProgressPagesArray[0].text)
                            showProgress.set(false)
                            showDone.set(false)
                            showStopButton.set(true)
                            fadeAnimator.start()
                        }
                    }

                    SessionState.CHARGING -> {
                        showInfoButton.set(true)
                        showStopButton.set(false)
                        pendingTitle = chargingProgressPagesArray[0].title
                        pendingText = chargingProgressPagesArray[0].text
                        // If STARTING already shows page 0, switching to CHARGING stages identical
                        // text and no animation runs.
                        startAnimatorIfChanged(this@ChargingViewModel)
                    }

                    SessionState.STOPPING -> {
                        pendingTitle = ""
                        pendingText = ""
                        // From no prior state or CHARGING_RESTORE the bar is set directly;
                        // otherwise the text animates out first.
                        if (currentState == null || currentState == SessionState.CHARGING_RESTORE) {
                            progress.set(1.0f)
                            progressMax.set(0.0f)
                        } else {
                            progressAnimator.start()
                            // Suspends the collector for 500 ms, so the buttons change after the
                            // animation and later states wait.
                            delay(progressAnimator.duration)
                        }
                        showInfoButton.set(false)
                        showStopButton.set(false)
                        showProgress.set(true)
                    }

                    SessionState.STOPPED -> {
                        showProgress.set(false)
                        showDone.set(true)
                        showStopButton.set(true)
                        pendingTitle = chargingProgressPagesArray[2].title
                        pendingText = chargingProgressPagesArray[2].text
                        startAnimatorIfChanged(this@ChargingViewModel)
                    }

                    SessionState.CANCELLED -> {
                        AppLogger.log("ChargePointState.CANCELLED")
                        AppLogger.log("cancelRemoteChargingJob")
                        // Cancelling its own job stops the collection at its next suspension, so
                        // no later state is handled.
                        collectJob?.cancel()
                        chargingJob?.cancel()
                        chargingJob = null
                    }

                    SessionState.STOP_REQUESTED -> {
                        message.set(context.getString(R.string.charge_flow_session_end_stopping))
                    }

                    SessionState.CONFIRM_ABORT -> {
                        message.set(context.getString(R.string.charge_flow_session_end_stopping))
                        chargingJob?.cancel()
                        chargingJob = null
                    }

                    SessionState.UNLOCKED -> {
                        message.set(context.getString(R.string.charge_flow_session_end_please_wait_unlocked))
                    }

                    else -> {
                        // other states leave the screen unchanged
                    }
                }
                // Stored after handling so the next branch sees the state it came from.
                currentState = state
            }
        }

        // The observer is not tied to a lifecycle, so onCleared must remove it.
        viewModelScope.launch {
            val liveData = sessionManager.sessionInfos
            liveData.observeForever(sessionObserver)
        }

    }

    override fun onCleared() {
        sessionManager.sessionInfos.removeObserver(sessionObserver)
        super.onCleared()
    }

    /**
     * Animates only when staged text differs from what is shown; the parameter is always this view
     * model.
     */
    private fun startAnimatorIfChanged(viewModel: ChargingViewModel) {
        if (viewModel.title.get() != viewModel.pendingTitle || viewModel.text.get() != viewModel.pendingText) {
            viewModel.progressAnimator.start()
        }
    }
}
