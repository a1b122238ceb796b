/*
 * Tests the stored-cards screen end to end on Robolectric. Each test seeds a customer and cards in
 * BackendStandIn and RoamingRoutes, signs in on the map and goes through the settings screen to
 * LorvoLorFragment. It then drives that screen and checks both the view model's cards and what
 * RoamingRoutes holds. Compose content is reached through its semantics tree: clickables lays the
 * tree out, buttonBeside matches a Delete button by vertical overlap, and click runs the node's
 * OnClick action and then drains the main looper. The card-entry tests instead give the payment
 * component a state directly and press the sheet's add button, found by its text in the dialog's
 * view tree.
 */
package dk.ixvovo.bright.stored_cards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.lorvolor.model.StoredCard
import app.lorvolor.ui.StoredCardBottomSheet
import app.lorvolor.ui.SwipeState
import backend.BackendStandIn
import backend.RoamingRoutes
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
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
import org.robolectric.Shadows.shadowOf

/**
 * The stored cards, reached from the settings screen, are listed and one is deleted with
 * confirmation; a new card is added through the payment provider's card entry.
 */
@RunWith(RobolectricTestRunner::class)
class StoredCardsTest {

    /**
     * Set by openStoredCards, so buttonBeside, enterCard and every getString call in the tests
     * need openStoredCards to have run first.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        // Clears the global Koin context after each test so the next test's app start begins from
        // an empty one.
        stopKoin()
    }

    /** Signs in on the map, opens the settings and there the stored-cards row. */
    private fun openStoredCards(email: String): LorvoLorFragment {
        val controller = startOnTheMap()
        activity = controller.get()
        signIn(email)
        openLink(controller, "https://app.example/settings")
        // The link is handled asynchronously; without waiting for the settings destination, the
        // next findViewById would find no stored-cards row.
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        activity.findViewById<View>(R.id.stored_cards_include).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.lorvoLorScreen }
        // Takes the nav host's child fragments and keeps the one LorvoLorFragment; single() throws
        // if there is none or more than one.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<LorvoLorFragment>().single()
    }

    /**
     * Reads the view model's current state, not the drawn rows, so it can be compared directly
     * with what RoamingRoutes holds.
     */
    private fun cards(screen: LorvoLorFragment): List<StoredCard> = screen.viewModel.uiState.value.cards

    /**
     * The screen's clickable nodes (the card rows, their delete buttons, the confirm sheet's buttons...), laid out
     * first as a drawn frame would (the test's window is not drawn).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun clickables(screen: LorvoLorFragment): List<SemanticsNode> =
        ((screen.view as ViewGroup).getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * A node without a Text property gives an empty list, which never equals a one-word list such
     * as the Delete or Cancel label.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The button with the word Delete in the same row as [node] (a card's delete button, the sheet's delete button). */
    private fun buttonBeside(screen: LorvoLorFragment, node: SemanticsNode): SemanticsNode =
        clickables(screen).single { it.id != node.id && it.texts() == listOf(activity.getString(R.string.stored_cards_delete_confirm_positive)) &&
            it.boundsInRoot.center.y in node.boundsInRoot.top..node.boundsInRoot.bottom }

    private fun SemanticsNode.click() {
        // The action runs at once, but anything it posts to the main thread runs only when the
        // looper is idled on the next line.
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun storedCardsAreListedAndOneIsDeleted() {
        val email = "ida.holm@example.com"
        BackendStandIn.addCustomer(email, "Ida", "Holm")
        // addStoredCard returns the new card's id; visa and mc are later compared with the view
        // model's ids and the swipe state.
        val visa = RoamingRoutes.addStoredCard(email, "4111111111111111", "03", "2030", "Ida Holm")
        val mc = RoamingRoutes.addStoredCard(email, "5555555555554444", "10", "2031", "Ida Holm")
        val screen = openStoredCards(email)
        // Waits for loading to end and both cards to arrive, so the assertions below never see a
        // half-filled list.
        settle { !screen.viewModel.uiState.value.isLoading && cards(screen).size == 2 }

        // Cards keep the order they were added in; lastFour is the number's last four digits, for
        // example "4111111111111111" gives "1111".
        assertEquals(listOf("1111" to "visa", "4444" to "mc"), cards(screen).map { it.lastFour to it.brand })
        // Month and year come back as stored: "03" + "/" + "2030" gives "03/2030", while the row
        // shows the shorter "03/30".
        assertEquals(listOf("03/2030", "10/2031"), cards(screen).map { it.month + "/" + it.year })
        // The rows show the expiry with the year's last two digits, which a phone-sized row has room for.
        assertTrue(clickables(screen).any { it.texts().contains("Expires 03/30") })

        // Tapping the card's row swipes it open on its delete button; that asks for confirmation in
        // the sheet, whose delete button deletes it.
        val row = {
            clickables(screen).single {
                // Only the card row carries a long-click action, so this leaves out the delete
                // buttons, which have only OnClick. The lambda queries the tree again on every
                // call, so the bounds it returns follow the latest layout.
                it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.texts().any { t -> t.endsWith("1111") }
            }
        }
        row().click()
        // The delete button, beside the row and cut off by the screen's edge, is wholly on screen once swiped.
        val uncovered = { buttonBeside(screen, row()).let { it.boundsInRoot.width == it.size.width.toFloat() } }
        // Waits until the delete button's bounds in the root, which are clipped to the screen, are
        // as wide as its measured width.
        settle(until = uncovered)
        // The swipe state pairs the swiped card's id with SWIPED, so it names which row is open.
        assertEquals(visa to SwipeState.SWIPED, screen.viewModel.uiState.value.cardSwipeState)
        assertTrue(uncovered())
        // This is the row's delete button; it opens the confirmation sheet rather than deleting
        // the card.
        buttonBeside(screen, row()).click()
        val cancel = { clickables(screen).single { it.texts() == listOf(activity.getString(android.R.string.cancel)) } }
        // The sheet counts as shown once its Cancel button has a height and its bottom lies within
        // the fragment's view, meaning it has slid fully in.
        val sheetShown = { cancel().boundsInRoot.let { it.height > 0f && it.bottom <= screen.requireView().height } }
        settle(until = sheetShown)
        assertTrue(sheetShown())
        // Searching beside Cancel picks the sheet's own Delete button, not the one next to the
        // card row.
        buttonBeside(screen, cancel()).click()
        // Waits until only the second card is left in the view model.
        settle { cards(screen).map { it.id } == listOf(mc) }

        // Checks the deletion reached the backend, not just the screen's state.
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

        // Goes through the view model instead of the UI; the idle lets the confirm step settle
        // before deleteCard runs.
        screen.viewModel.onTryDeleteClicked(cards(screen)[0])
        shadowOf(Looper.getMainLooper()).idle()
        // deleteCard asks the backend to delete a card it no longer holds, so the delete fails.
        screen.viewModel.deleteCard(cards(screen)[0])
        val message = activity.getString(R.string.stored_cards_delete_error)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // texts here is the imported view-tree helper, not the SemanticsNode extension above; it
        // collects the texts under the activity's content view.
        settle { texts(content).contains(message) }

        assertTrue(texts(content).contains(message))
        // The failed delete leaves the card in the list.
        assertEquals(listOf(card), cards(screen).map { it.id })
    }

    /** Opens the card entry from the add button and plays the shopper typing a card into it (the provider's test form). */
    private fun enterCard(screen: LorvoLorFragment, number: String, month: String, year: String): StoredCardBottomSheet {
        screen.viewModel.onAddCardClicked()
        // Waits until the sheet fragment exists and its paymentComponent has been set; before
        // that, the !! on the line after the card is built would throw.
        settle { screen.childFragmentManager.fragments.filterIsInstance<StoredCardBottomSheet>().singleOrNull()?.paymentComponent != null }
        val sheet = screen.childFragmentManager.fragments.filterIsInstance<StoredCardBottomSheet>().single()
        val card = CardPaymentMethod().apply {
            type = CardPaymentMethod.PAYMENT_METHOD_TYPE
            encryptedCardNumber = "test_$number"
            encryptedExpiryMonth = "test_$month"
            encryptedExpiryYear = "test_$year"
            encryptedSecurityCode = "test_737"
            holderName = "Ida Holm"
        }
        // Hands the component a state carrying the card built above, taking the place of typing
        // into the form.
        sheet.paymentComponent!!.setStandInState(CardComponentState(PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = card }, true, true))
        // Idles the main looper so the new state reaches whatever observes the component before
        // the add button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // The add button lives in the sheet's dialog window, so it is searched for from that
        // window's decor view. The cast to View throws if no TextView carries the title.
        val add = activity.getString(R.string.stored_cards_add_card_title)
        (find(sheet.dialog!!.window!!.decorView) { it is TextView && it.text.toString() == add } as View).performClick()
        return sheet
    }

    /**
     * Searches depth-first, checking each view before its children, and returns the first match or
     * null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    @Test
    fun aNewCardIsAddedThroughTheCardEntry() {
        BackendStandIn.addCustomer("ada@example.com", "Ada", "Holm")
        val screen = openStoredCards("ada@example.com")
        settle { !screen.viewModel.uiState.value.isLoading }
        assertEquals(emptyList<StoredCard>(), cards(screen))

        val sheet = enterCard(screen, "5555555555554444", "08", "2032")
        // The dialog becomes null once the sheet is dismissed, so this waits for both the save and
        // the close.
        settle { cards(screen).size == 1 && sheet.dialog == null }

        assertEquals(1, RoamingRoutes.storedCardIds("ada@example.com").size)
        // The last four digits of "5555555555554444" are "4444", and the expiry is stored as
        // entered.
        assertEquals(listOf("4444" to "08/2032"), cards(screen).map { it.lastFour to it.month + "/" + it.year })
    }

    @Test
    fun anExpiredCardIsRefusedByTheProvider() {
        BackendStandIn.addCustomer("bo@example.com", "Bo", "Holm")
        val screen = openStoredCards("bo@example.com")
        settle { !screen.viewModel.uiState.value.isLoading }

        // The expiry of 01/2020 lies in the past, which the provider refuses.
        val sheet = enterCard(screen, "4111111111111111", "01", "2020")
        val message = activity.getString(R.string.payment_error_card_expired)
        // The message is read from inside the sheet's dialog, so the dialog must still be open;
        // dialog!! throws if it has closed.
        settle { texts(sheet.dialog!!.window!!.decorView).contains(message) }

        assertTrue(texts(sheet.dialog!!.window!!.decorView).contains(message))
        // The refused card was never stored with the backend.
        assertEquals(emptyList<String>(), RoamingRoutes.storedCardIds("bo@example.com"))
        assertEquals(emptyList<StoredCard>(), cards(screen))
    }
}
