/*
 * Collects a star rating and an optional free-text comment after a charging session and copies
 * both into the shared StationViewModel, while the CommandHandler does all view work. Two
 * forever-observers are attached at construction. The first waits for the current session to reach
 * STOPPED, then logs analytics, fills the address and parses vendor-specific feedback options from
 * a JSON string resource. The second ends the flow once the station's busy flag turns true.
 */
package app.station

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import com.google.gson.Gson
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.charging.station.StationRepository
import app.di.NoOpTextWatcher
import app.location.MapRepository
import app.session.Session
import app.session.SessionInfo
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.station.model.FeedbackItem
import dk.ixvovo.bright.station.model.FeedbackItemsObject
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Drives the rating and feedback screen after charging; each observer registered in init detaches
 * itself when its trigger fires, or when the view model is cleared.
 */
class ChargingDoneViewModel(
    val commandHandler: CommandHandler,
    val stationViewModel: StationViewModel
) : ViewModel(), KoinComponent {
    /**
     * Callbacks into the view layer; the view model calls these and holds no view references
     * itself.
     */
    interface CommandHandler {
        fun clearCustomFeedback()
        fun finishFlow()
        fun showFeedbackOptions(feedbackOptions: List<FeedbackItem>)
        fun showSubmitConfirmation()
        fun showNegativeFeedback()
        fun showPositiveFeedback()
    }

    private val appContext by inject<Context>()

    val chargingViewModel by inject<StationRepository>()

    private val locationRepository by inject<MapRepository>()

    private val sessionManager by inject<SessionManager>()

    private val analyticsProvider by inject<AnalyticsTracker>()

    val poiAddress = ObservableField<String>()
    val selectedRating = ObservableInt()
    /**
     * Starts with the neutral header, the same text used for a rating of 3.
     */
    val feedbackHeader = ObservableField<String>(appContext.getString(R.string.app_rating_feedback_header_neutral))
    @JvmField val maxCharacters = 128
    @JvmField val customFeedback = ObservableField<String>()
    @JvmField val hasCustomFeedback = ObservableBoolean(false)
    /**
     * Shows the full allowance at first, so it reads as 128 remaining before any typing.
     */
    @JvmField val charactersRemaining = ObservableField<String>(appContext.getString(R.string.app_rating_feedback_custom_characters_remaining, maxCharacters))
    @JvmField val textWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Remaining is maxCharacters minus the current text length, e.g. 20 typed characters
            // give 128 - 20 = 108.
            charactersRemaining.set(appContext.getString(R.string.app_rating_feedback_custom_characters_remaining, maxCharacters - text.length))
        }
    }

    private val chargingSessionObserver = object : Observer<Map<String, SessionInfo>> {
        override fun onChanged(sessionInfoList: Map<String, SessionInfo>) {
            // Only the entry for the current session id matters; if it is missing or not yet
            // STOPPED, nothing happens until a later map update.
            val sessionInfo = sessionInfoList[chargingViewModel.sessionId]
            if (sessionInfo != null) {
                if (sessionInfo.state == Session.STOPPED) {
                    // Detaching before doing the work makes the stop handling run once, even if
                    // later updates still report STOPPED.
                    sessionManager.sessionInfos.removeObserver(this)
                    val poi = locationRepository.findLocationByChargePoint(sessionInfo.chargePointId)
                    analyticsProvider.logChargingDone(
                        poi?.id,
                        sessionInfo.chargePointId,
                        sessionInfo.connectorId,
                        sessionInfo.price,
                        sessionInfo.kWh
                    )
                    // An address that is already set is kept; without a matching location the
                    // address stays unchanged and analytics receives a null id.
                    if (poiAddress.get().isNullOrEmpty() && poi != null)
                        poiAddress.set(poi.address.address)

                    // Unknown vendors fall back to the KEBA feedback options
                    when (locationRepository.findPoiData(sessionInfo.chargePointId)?.vendorTypes?.get(sessionInfo.chargePointId)) {
                        null -> appContext.getString(R.string.session_feedback_options_keba)
                        VendorType.KEBA -> appContext.getString(R.string.session_feedback_options_keba)
                        VendorType.ABB -> appContext.getString(R.string.session_feedback_options_abb)
                        VendorType.UFC -> appContext.getString(R.string.session_feedback_options_ufc)
                        VendorType.ALPI -> appContext.getString(R.string.session_feedback_options_alpi)
                        VendorType.EBG -> appContext.getString(R.string.session_feedback_options_ebg)
                    }.let { feedbackOptions ->
                        try {
                            // Any exception while parsing the JSON resource yields null, and the
                            // following let then skips showFeedbackOptions.
                            Gson().fromJson(feedbackOptions, FeedbackItemsObject::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }?.let { commandHandler.showFeedbackOptions(it.feedbackOptions) }
                }
            }
        }
    }

    private val isBusyObserver = object : Observer<Boolean> {
        override fun onChanged(isBusy: Boolean) {
            if (isBusy) {
                // Only the first true value acts, and false values are ignored, so finishFlow is
                // called at most once through this observer.
                stationViewModel.isBusy.removeObserver(this)
                commandHandler.finishFlow()
            }
        }
    }

    /**
     * Wraps syncCustomFeedback as a function value so it can be passed wherever a () -> Unit is
     * expected.
     */
    val syncFeedbackAction: () -> Unit = {
        syncCustomFeedback()
    }

    init {
        // The session observer is attached inside a coroutine on viewModelScope, while the busy
        // observer below is attached directly.
        viewModelScope.launch {
            sessionManager.sessionInfos.observeForever(chargingSessionObserver)
        }
        stationViewModel.isBusy.observeForever(isBusyObserver)
    }

    /**
     * Text made only of whitespace sets hasCustomFeedback to false but is still copied to the
     * station; a null text is stored as an empty string.
     */
    fun syncCustomFeedback() {
        commandHandler.clearCustomFeedback()
        hasCustomFeedback.set(!customFeedback.get().isNullOrBlank())
        stationViewModel.feedbackComment = customFeedback.get() ?: ""
    }

    fun onRatingSelected(newRating: Int) {
        // Tapping the already selected rating clears it, e.g. with 4 selected, tapping 4 again
        // sets 0.
        if (selectedRating.get() == newRating) selectedRating.set(0)
        else selectedRating.set(newRating)

        // The header follows the tapped value, not the resulting selection, so deselecting 3 still
        // shows the neutral header; 5 or any other value keeps the current header.
        val header = when (newRating) {
            1, 2 -> appContext.getString(R.string.app_rating_feedback_header_very_bad)
            3 -> appContext.getString(R.string.app_rating_feedback_header_neutral)
            4 -> appContext.getString(R.string.app_rating_feedback_header_good)
            else -> feedbackHeader.get()
        }
        feedbackHeader.set(header)

        // Ratings 1 through 4 call showPositiveFeedback, while 0 after deselecting or 5 call
        // showNegativeFeedback.
        when (selectedRating.get()) {
            in 1..4 -> commandHandler.showPositiveFeedback()
            else -> commandHandler.showNegativeFeedback()
        }
        // The station receives the resulting selection, which is 0 after a deselect.
        stationViewModel.rating = selectedRating.get()
    }

    override fun onCleared() {
        // Removing both here covers triggers that never fired; LiveData ignores removal of an
        // observer that is no longer registered.
        sessionManager.sessionInfos.removeObserver(chargingSessionObserver)
        stationViewModel.isBusy.removeObserver(isBusyObserver)
        super.onCleared()
    }

}
