/*
 * Signs a customer in on the map, opens settings through a link and checks that the
 * power-subscriptions list shows two rows, with the expected street in each. find walks the view
 * tree depth-first for the first view of a given class.
 */
package dk.ixvovo.bright.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map.ui.MapManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import dk.ixvovo.bright.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The settings screen lists the customer's power subscriptions. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A null view fails isInstance and is not a ViewGroup, so it yields null; a matching view is
     * returned before its children are searched.
     */
    private fun <T : View> find(view: View?, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun powerSubscriptionsAreListed() {
        val controller = startOnTheMap()
        // Waits until the map is ready before the customer is created and signed in.
        settle { GlobalContext.get().get<MapManager>().googleMap != null }
        BackendStandIn.addCustomer("tove@example.com", "Tove", "Munk")
        signIn("tove@example.com")
        openLink(controller, "http://127.0.0.1/settings")
        // A lambda, so each call searches the current view tree again rather than keeping a list
        // that was not yet inflated.
        val list = { find(controller.get().findViewById(R.id.power_subscriptions_include), RecyclerView::class.java) }
        // childCount counts the rows laid out, so this waits until both subscriptions are shown.
        settle { list()?.childCount == 2 }
        val rows = list()!!
        assertEquals(2, rows.childCount)
        // Rows are checked in adapter order: the first must contain one street, the second the
        // other.
        assertTrue(texts(rows.getChildAt(0)).contains("Eksempelvej 12"))
        assertTrue(texts(rows.getChildAt(1)).contains("Testvej 34"))

    }
}
