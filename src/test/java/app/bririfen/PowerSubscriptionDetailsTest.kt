/*
 * Runs the whole app under Robolectric to check that a power subscription row on the settings
 * screen opens its details sheet. The test enables the powerSubscriptions flag by pushing a
 * resolver onto FeatureFlagManager, then starts on the map, signs a customer in and opens the
 * settings screen through a link. It finds the row by its text, clicks it and reads the sheet's
 * strings through texts. Each step that depends on loading waits with settle until its condition
 * holds.
 */
package app.bririfen

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.featureflags.defaults.FeatureFlagDefaults
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import dk.ixvovo.bright.texts
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A power subscription on the settings screen opens its details sheet with the data it holds. */
@RunWith(RobolectricTestRunner::class)
class PowerSubscriptionDetailsTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Searches depth-first and returns the first direct child of any RecyclerView whose texts
     * contain the given text. Other groups are only searched deeper, so a match is the whole list
     * row that takes the click, not the TextView inside it. Returns null when nothing matches.
     */
    private fun rowWithText(view: View, text: String): View? {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (view is RecyclerView && text in texts(child)) return child
                rowWithText(child, text)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun aPowerSubscriptionRowOpensItsDetails() {
        // The resolver answers true for the powerSubscriptions flag and null for every other flag.
        // It is pushed before the activity starts.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.powerSubscriptions) true else null })
        val controller = startOnTheMap()
        val activity = controller.get()
        BackendStandIn.addCustomer("maja@example.com", "Maja", "Holm")
        signIn("maja@example.com")
        openLink(controller, "https://app.example/settings")
        // A lambda, so each call reads the decor view as it is at that moment.
        val root = { activity.window.decorView }
        settle { rowWithText(root(), "Eksempelvej 12") != null }

        rowWithText(root(), "Eksempelvej 12")!!.performClick()
        // The settings fragment is the first child of the nav host, the primary navigation
        // fragment. The sheet is looked up by its tag in the settings fragment's own child
        // fragment manager.
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        val sheet = { settings.childFragmentManager.findFragmentByTag("bririfen_details") as? BririFenFragment }
        // Waits for a value from the subscription's data, not just for the sheet, so the
        // assertions below see loaded details.
        settle { sheet()?.view?.let { "754976523457" in texts(it) } == true }

        val shown = texts(sheet()!!.view)
        assertTrue(shown.toString(), "Power subscription at Allévej 42" in shown)
        assertTrue("434637456" in shown && "7354353423" in shown)
        // The filter keeps only texts shaped "Meter <digits>", so this checks that exactly two
        // meter labels are shown, in this order.
        assertEquals(shown.toString(), listOf("Meter 1", "Meter 2"), shown.filter { it.matches(Regex("Meter \\d+")) })
        assertTrue("235356326731" in shown && "FWDS112" in shown)
    }
}
