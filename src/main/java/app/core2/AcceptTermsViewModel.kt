package app.core2

import app.analytics.InvalidateTermCoroutine
import app.analytics.TermsManager
import app.deeplink.DeepLinkParser
import app.deeplink.Term
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.di.MainScope
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import util.appLocale
import dialog.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration

/**
 * ViewModel for the accept-terms screen. TermsManager, FeatureFlagManager and DeepLinkParser are
 * resolved during construction; MainScope is resolved only on the first invalidation.
 */
class AcceptTermsViewModel() : BaseViewModel() {

    private val settingsLazy = inject<TermsManager>()
    private val scopeLazy = inject<MainScope>()
    private val featureFlagsLazy = inject<FeatureFlagManager>()
    private val deepLinkLazy = inject<DeepLinkParser>()

    val termsState = settingsLazy.value.terms

    /** The current terms item as LiveData, as the settings screen observes it. */
    val acceptTerms: LiveData<Term?> = termsState.asLiveData()

    /**
     * Read once at construction, so later flag changes do not reach this instance.
     */
    val featureEnabled = featureFlagsLazy.value.isEnabled(FeatureFlagDefaults.flagEight)
    /**
     * Null when the parser held no URL at construction. A second instance finds the URL already
     * cleared.
     */
    var pendingTerms: String?
    var listener: TermsLinkListener? = null

    /** Whether the terms item may show at all (the flag read at construction). */
    val acceptTermsEnabled: Boolean get() = featureEnabled

    init {
        // Takes the pending URL over from the parser and clears it there
        val deepLinkParser = deepLinkLazy.value
        val webUrl = deepLinkParser.webUrl
        deepLinkParser.webUrl = null
        pendingTerms = webUrl
    }

    /**
     * Waits for [rate], then invalidates the accepted terms for the app's current language.
     **/
    fun invalidateAcceptTerms(rate: Duration) {
        // The job runs in the injected scope, not one owned by this view model, so its lifetime
        // follows that scope.
        scopeLazy.value.launch {
            delay(rate)
            val validateAcceptTerms = settingsLazy.value
            // The language is read after the delay, so a change made during the wait is used.
            val locale = validateAcceptTerms.appContext.appLocale.language
            withContext(Dispatchers.IO) { InvalidateTermCoroutine(validateAcceptTerms, locale)() }
        }
    }

    fun dispatchTerms() {
        // Does nothing when there are no terms, no notification URI or no listener.
        termsState.value?.notificationUri?.let {
            listener?.onTermsLink(it)
        }
    }

    /** A click on the terms item opens its link. */
    fun onAcceptTermsClicked() = dispatchTerms()

    interface TermsLinkListener {
        fun onTermsLink(link: String)
    }

}
