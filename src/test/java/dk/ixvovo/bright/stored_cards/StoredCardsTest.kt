package dk.ixvovo.bright.stored_cards

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.lorvolor.model.StoredCard
import backend.BackendStandIn
import backend.RoamingRoutes
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 72: the stored cards, reached from the settings screen, are listed and one is deleted with confirmation. */
@RunWith(RobolectricTestRunner::class)
class StoredCardsTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(20)
        }
    }

    /** Signs in on the map, opens the settings and there the stored-cards row. */
    private fun openStoredCards(email: String): LorvoLorFragment {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            auth.startEmailSignUp(email)
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        activity.findViewById<View>(R.id.stored_cards_include).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.lorvoLorScreen }
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<LorvoLorFragment>().single()
    }

    private fun cards(screen: LorvoLorFragment): List<StoredCard> = screen.viewModel.uiState.value.cards

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun storedCardsAreListedAndOneIsDeleted() {
        val email = "ida@example.com"
        BackendStandIn.addCustomer(email, "Ida", "Holm")
        val visa = RoamingRoutes.addStoredCard(email, "4111111111111111", "03", "2030", "Ida Holm")
        val mc = RoamingRoutes.addStoredCard(email, "5555555555554444", "10", "2031", "Ida Holm")
        val screen = openStoredCards(email)
        settle { !screen.viewModel.uiState.value.isLoading && cards(screen).size == 2 }

        assertEquals(listOf("1111" to "visa", "4444" to "mc"), cards(screen).map { it.lastFour to it.brand })
        assertEquals(listOf("03/2030", "10/2031"), cards(screen).map { it.month + "/" + it.year })

        // Swiping the card shows the delete button; it asks for confirmation, which deletes it.
        val card = cards(screen).first { it.id == visa }
        screen.viewModel.onTryDeleteClicked(card)
        shadowOf(Looper.getMainLooper()).idle()
        screen.viewModel.deleteCard(card)
        settle { cards(screen).map { it.id } == listOf(mc) }

        assertEquals(listOf(mc), RoamingRoutes.storedCardIds(email))
        assertEquals(listOf(mc), cards(screen).map { it.id })
    }

    @Test
    fun deletingACardTheBackendNoLongerHoldsTellsTheUser() {
        BackendStandIn.addCustomer("jon@example.com", "Jon", "Berg")
        val card = RoamingRoutes.addStoredCard("jon@example.com", "4111111111111111", "03", "2030", "Jon Berg")
        val screen = openStoredCards("jon@example.com")
        settle { cards(screen).size == 1 && cards(screen)[0].id == card }
        // Removed at the payment provider meanwhile.
        RoamingRoutes.removeStoredCard("jon@example.com", card)

        screen.viewModel.onTryDeleteClicked(cards(screen)[0])
        shadowOf(Looper.getMainLooper()).idle()
        screen.viewModel.deleteCard(cards(screen)[0])
        val message = activity.getString(R.string.stored_cards_delete_error)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        settle { texts(content).contains(message) }

        assertTrue(texts(content).contains(message))
        assertEquals(listOf(card), cards(screen).map { it.id })
    }
}
