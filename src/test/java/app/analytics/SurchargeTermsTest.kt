/*
 * Checks the energy-surcharge notice through AcceptTermsViewModel and the settings screen, with
 * BackendStandIn as the back end. One test reads the notice, follows its link through the listener
 * and sees it hidden after acceptance. One opens the settings link in MainActivity and taps the
 * terms item. One sets an unusable session token and expects neither a notice nor a link.
 */
package app.analytics

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.auth.observers.AuthenticationManager
import app.core2.AcceptTermsViewModel
import app.deeplink.SettingsSection
import app.featureflags.defaults.FeatureFlagDefaults
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The energy-surcharge notice comes from the back end, its link is handed on, and acceptance sticks. */
@RunWith(RobolectricTestRunner::class)
class SurchargeTermsTest {

    private lateinit var auth: AuthenticationManager

    @Before
    fun setUp() {
        startBackend()
        // Taken from the global Koin context once startBackend has run.
        auth = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun signInCustomer(email: String) {
        BackendStandIn.addCustomer(email, "Eva", "Lund")
        signIn(email)
    }

    @Test
    fun noticeReachesTheAppItsLinkIsHandedOnAndAcceptingIsRemembered() {
        signInCustomer("eva@example.com")
        val terms = AcceptTermsViewModel()
        // The view model loads its state by itself; the test waits until a value arrives.
        settle { terms.termsState.value != null }
        val notice = terms.termsState.value!!
        assertTrue(notice.isVisible)
        assertTrue(SettingsSection.SETTINGS in notice.showInScreens)

        var opened: String? = null
        terms.listener = object : AcceptTermsViewModel.TermsLinkListener {
            override fun onTermsLink(link: String) { opened = link }
        }
        // The click must pass the notice's notificationUri to the listener.
        terms.onAcceptTermsClicked()
        assertEquals(notice.notificationUri, opened)

        // Accepted on the terms page; closing the web view asks again after the wait.
        BackendStandIn.acceptSurchargeNotice("eva@example.com")
        // Asks for the state again after the 5-second wait; the notice is then expected to be
        // hidden, since BackendStandIn now records the acceptance.
        terms.invalidateAcceptTerms(5.seconds)
        settle { terms.termsState.value?.isVisible == false }
        assertEquals(false, terms.termsState.value?.isVisible)
    }

    @Test
    fun theNoticeOnTheSettingsScreenOpensItsLinkInTheWebView() {
        // A resolver pushed on the flag manager answers true for flagEight and null for every
        // other flag.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().getNavController()
        settle { nav.currentDestination?.id == R.id.mapScreen }
        signInCustomer("ida@example.com")
        // The settings link reaches the running activity as a new ACTION_VIEW intent, as an opened
        // link would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        val item = { controller.get().findViewById<View>(R.id.terms_item) }
        // A zero-height item would take no touch at its centre, so the wait is for it to be shown
        // and laid out.
        settle { item()?.isShown == true && item()!!.height > 0 }

        // A down and an up 50 ms later at the item's centre form a tap on it.
        val t = SystemClock.uptimeMillis()
        item()!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, item()!!.width / 2f, item()!!.height / 2f, 0))
        item()!!.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, item()!!.width / 2f, item()!!.height / 2f, 0))
        settle { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        // The web view gets the notice's URL in its externalUrl argument.
        assertTrue(nav.currentBackStackEntry?.arguments?.getString("externalUrl")!!.endsWith("terms/energy-surcharge"))
    }

    @Test
    fun refusedFetchLeavesNoNoticeAndNoLink() {
        // As the test's name says, this token makes the notice fetch be refused.
        auth.setSessionToken("never-given-out")
        val terms = AcceptTermsViewModel()
        var opened: String? = null
        terms.listener = object : AcceptTermsViewModel.TermsLinkListener {
            override fun onTermsLink(link: String) { opened = link }
        }
        // The condition never holds, so settle runs to its bound of 4 without stopping early
        // before the click.
        settle(4) { false }
        terms.onAcceptTermsClicked()
        assertNull(terms.termsState.value)
        assertNull(opened)
    }
}
