package dk.ixvovo.bright.roaming.station

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.charging.station.SessionState
import app.databinding.OnboardingPagerBinding
import app.databinding.RoamingChargeBinding
import app.location.MapRepository
import app.map.ui.MapViewModel2
import backend.BackendStandIn
import backend.ChargingRoutes
import backend.RoamingRoutes
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.googlepay.GooglePayComponent
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import dk.ixvovo.bright.roaming.model.RoamingConnector
import dk.ixvovo.bright.roaming.model.RoamingStep
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.station.StationFragment
import dk.ixvovo.bright.station.StationSelectionFragment
import dk.ixvovo.bright.texts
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
import org.robolectric.android.controller.ActivityController
import paymentoptions.PaymentOptionsRepository

/**
 * From the map a roaming charge point opens the roaming charge screen; a connector is
 * picked and its price shown, the session starts on the subscription's charging key or is paid with a new
 * or stored card, is watched and stopped; a car that does not charge is stopped through its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class RoamingChargeTest {

    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startBackend()
        RoamingRoutes.carStartsChargingAfterMillis = 1_000L
    }

    @After
    fun tearDown() {
        RoamingRoutes.carStartsChargingAfterMillis = 3_000L
        // A session a test left running would keep the next test's start off this charger.
        RoamingRoutes.unplug("SE*VNT*E2002")
        ChargingRoutes.clearSessions()
        GooglePayComponent.setUpWallet(null)
        stopKoin()
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun screen(): RoamingStationFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<RoamingStationFragment>().single()

    private fun binding(): RoamingChargeBinding = screen().requireView().getTag(R.id.dataBinding) as RoamingChargeBinding

    private fun step() = screen().viewModel.roamingStep.get()

    /**
     * A customer with a subscription signs in (the ongoing-charge service bound as the system would),
     * picks the roaming charge point on the map and presses its charge button.
     */
    private fun openRoamingCharge(email: String, onTheMap: () -> Unit = {}) {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.addCustomer(email, "Ola", "Nord")
        RoamingRoutes.addSubscription(email, "Charging subscription")
        val service = Robolectric.buildService(NorriNiaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, NorriNiaService::class.java), service.onBind(Intent(app, NorriNiaService::class.java))
        )
        val auth = GlobalContext.get().get<AuthenticationManager>()
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle(40) { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            auth.startEmailSignUp(email)
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle(40) { auth.userToken != null }
        val maps = GlobalContext.get().get<MapRepository>()
        runBlocking { maps.locationAndAvailability() }
        settle(40) { maps.evLocations.value.any { it.id == "loc-se-0101" } }
        val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().first()
        onTheMap()
        val map: MapViewModel2 = mapFragment.viewModel
        map.selectLocation(maps.evLocations.value.first { it.id == "loc-se-0101" }, true, true)
        val chargeLabel = activity.getString(R.string.map_charge_button_roaming)
        settle(40) { find(mapFragment.requireView()) { it is Button && it.text.toString() == chargeLabel } != null }
        find(mapFragment.requireView()) { it is Button && it.text.toString() == chargeLabel }!!.performClick()
        settle(40) { activity.getNavController().currentDestination?.id == R.id.roamingStationScreen && screen().view != null }
    }

    /** Picks the connector at [evseId] in the screen's connector list; the payment options load. */
    private fun pickConnector(evseId: String) {
        val list = binding().itemList
        val adapter = list.adapter!!
        settle(40) { (0 until adapter.itemCount).any { (screen().viewModel.connectorListAdapter.currentList[it] as? RoamingConnector)?.evseId == evseId } }
        val position = (0 until adapter.itemCount).first { (screen().viewModel.connectorListAdapter.currentList[it] as? RoamingConnector)?.evseId == evseId }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
        holder.itemView.performClick()
        settle(40) { step() == RoamingStep.PAYMENT || step() == RoamingStep.ERROR }
    }

    private fun sessionStatus() = screen().viewModel.sessionId?.let { RoamingRoutes.sessionStatus(it) }

    @Test
    fun aRoamingChargeStartsOnTheSubscriptionIsWatchedAndStopped() {
        openRoamingCharge("ola@example.com")
        // Only the free connector is listed: the Type 2 plug of 22 kW.
        settle(40) { screen().viewModel.connectorListAdapter.currentList.isNotEmpty() }
        val listed = screen().viewModel.connectorListAdapter.currentList.filterIsInstance<RoamingConnector>()
        assertEquals(listOf("SE*VNT*E2002"), listed.map { it.evseId })
        val sheet = screen().requireView().findViewById<View>(R.id.coordinator_layout)
        assertTrue(sheet.isShown && !binding().chartView.root.isShown)

        pickConnector("SE*VNT*E2002")
        assertEquals(RoamingStep.PAYMENT, step())
        // Each step shows its own panel alone: the connector sheet gives way to the payment options.
        assertTrue(!sheet.isShown && binding().chartView.root.isShown && binding().selectChargerButton.isShown)
        assertEquals("3.90 SEK/kWh", screen().viewModel.roamingPriceText.get())
        // The screen's texts are filled in: no format shows as it stands.
        assertTrue(texts(screen().requireView()).none { it.contains("%") })
        // The card reservation for an hour at 22 kW: 85.80 SEK, whole crowns up.
        assertEquals("86", screen().viewModel.statusText.get())
        // The chosen option's change button carries its word.
        assertTrue(find(binding().chartView.root) { it.id == R.id.cover_selection_word }!!.isShown)

        // The subscription is the chosen payment option; proceeding pays with its charging key.
        val options = GlobalContext.get().get<PaymentOptionsRepository>()
        assertEquals("Charging subscription", options.getSelectedPaymentOption()?.subscriptionText)
        binding().selectChargerButton.performClick()
        settle(40) { step() == RoamingStep.CHARGING && (screen().viewModel.kwhText.get() ?: "").isNotEmpty() }
        assertEquals(RoamingStep.CHARGING, step())
        assertEquals("Started", sessionStatus())
        assertTrue(screen().viewModel.kwhText.get()!!.replace(',', '.').toDouble() >= 0.0)
        assertEquals("SEK", screen().viewModel.currencyText.get())
        // The price's currency shows beside it.
        assertEquals("SEK", binding().stoppingLabel.text.toString())
        assertTrue(binding().chargingLayout.isShown && binding().spinnerButton.isShown && !binding().chartView.root.isShown)

        // Stop: the backend ends the session and the screen shows the charge is done.
        binding().spinnerButton.performClick()
        settle(40) { step() == RoamingStep.CHARGING_DONE }
        assertEquals("Stopped", sessionStatus())
        assertEquals(RoamingStep.CHARGING_DONE, step())
    }

    @Test
    fun aStartAtAnOccupiedConnectorIsRefused() {
        openRoamingCharge("per@example.com")
        // Showing the unavailable connectors too, the occupied CCS one is picked.
        binding().toggleSwitch.performClick()
        settle(40) { screen().viewModel.connectorListAdapter.currentList.size == 4 }
        pickConnector("SE*VNT*E2003")
        binding().selectChargerButton.performClick()
        settle(40) { step() == RoamingStep.ERROR }

        assertEquals(RoamingStep.ERROR, step())
        assertEquals(null, screen().viewModel.sessionId)
        val message = activity.getString(R.string.charge_flow_payment_error)
        assertTrue(find(activity.findViewById(android.R.id.content)) { it is TextView && it.text.toString() == message } != null)
    }

    @Test
    fun stoppingASessionThatEndedAtTheChargerFailsThenShowsItDone() {
        openRoamingCharge("sif.roaming@example.com")
        pickConnector("SE*VNT*E2002")
        binding().selectChargerButton.performClick()
        settle(40) { step() == RoamingStep.CHARGING }
        assertEquals(RoamingStep.CHARGING, step())
        // The car is unplugged at the charger before the app hears of it; the stop is refused.
        RoamingRoutes.unplug("SE*VNT*E2002")
        binding().spinnerButton.performClick()
        val message = activity.getString(R.string.error_something_wrong)
        settle(40) { find(activity.findViewById(android.R.id.content)) { it is TextView && it.text.toString() == message } != null }
        assertTrue(find(activity.findViewById(android.R.id.content)) { it is TextView && it.text.toString() == message } != null)

        // The next status shows the completed session.
        settle(40) { step() == RoamingStep.CHARGING_DONE }
        assertEquals("Completed", sessionStatus())
        assertEquals(RoamingStep.CHARGING_DONE, step())
    }

    /** In the payment module the customer opens the options (a tap on one) and picks the card of [type]. */
    private fun chooseCard(type: PaymentOptionType) {
        val selection = binding().uiState!!
        settle(40) { selection.paymentOptions.size > 1 && selection.paymentOptions.any { it.type == type } }
        selection.onPaymentOptionClicked(selection.paymentOptions.first())
        // The open picker dims the screen behind its options.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding().pickerLayout.isShown)
        // Each option is listed once, though the options arrive more than once.
        assertEquals(selection.paymentOptions.map { it.id }.distinct(), selection.paymentOptions.map { it.id })
        selection.onPaymentOptionClicked(selection.paymentOptions.first { it.type == type })
        val options = GlobalContext.get().get<PaymentOptionsRepository>()
        settle(40) { options.getSelectedPaymentOption()?.type == type }
        assertEquals(type, options.getSelectedPaymentOption()?.type)
    }

    /**
     * Proceeds with the chosen card: the provider's card entry opens, the shopper's card [number] (or
     * the security code of the stored card [storedId]) is typed into it (the provider's test form,
     * played by the test) and paid.
     */
    private fun payWithCard(number: String, storedId: String? = null) {
        binding().selectChargerButton.performClick()
        settle(40) { (activity.supportFragmentManager.findFragmentByTag("credit_card_dialog_fragment") as? DialogFragment)?.dialog != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("credit_card_dialog_fragment") as DialogFragment
        val cardView = find(sheet.dialog!!.window!!.decorView) { it is CardView } as CardView
        val card = CardPaymentMethod().apply {
            type = CardPaymentMethod.PAYMENT_METHOD_TYPE
            encryptedSecurityCode = "test_737"
            if (storedId != null) storedPaymentMethodId = storedId else {
                encryptedCardNumber = "test_$number"
                encryptedExpiryMonth = "test_03"
                encryptedExpiryYear = "test_2030"
                holderName = "Mia Nord"
            }
        }
        cardView.component!!.setStandInState(CardComponentState(PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = card }, true, true))
        shadowOf(Looper.getMainLooper()).idle()
        val pay = activity.getString(R.string.charge_flow_payment)
        (find(sheet.dialog!!.window!!.decorView) { it is Button && it.text.toString() == pay } as View).performClick()
    }

    @Test
    fun aRoamingChargeIsPaidWithANewCard() {
        openRoamingCharge("mia.roaming@example.com")
        pickConnector("SE*VNT*E2002")
        chooseCard(PaymentOptionType.CREDIT_CARD)

        payWithCard("4111111111111111")
        settle(40) { screen().viewModel.sessionId != null && step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING }
        assertTrue(step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING)
        assertTrue(sessionStatus() in setOf("Created", "Started"))
    }

    @Test
    fun aRoamingChargeIsPaidWithAStoredCard() {
        val stored = RoamingRoutes.addStoredCard("tor.roaming@example.com", "5555555555554444", "10", "2031", "Tor Nord")
        openRoamingCharge("tor.roaming@example.com")
        pickConnector("SE*VNT*E2002")
        chooseCard(PaymentOptionType.STORED_CARD)

        payWithCard("4444", storedId = stored)
        settle(40) { screen().viewModel.sessionId != null && step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING }
        assertTrue(step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING)
        assertTrue(sessionStatus() in setOf("Created", "Started"))
    }

    /** The issuer's 3-D Secure page the payment opened in the browser: its token and the app's return URL. */
    private fun issuerPage(): Uri {
        val app = RuntimeEnvironment.getApplication()
        var page: Intent? = null
        settle(40) { page = shadowOf(app).nextStartedActivity?.takeIf { it.data?.host == "issuer.example" } ?: page; page != null }
        return page!!.data!!
    }

    @Test
    fun aCardPaymentIsCompletedAfterTheIssuersCheck() {
        openRoamingCharge("noa.roaming@example.com")
        pickConnector("SE*VNT*E2002")
        chooseCard(PaymentOptionType.CREDIT_CARD)
        payWithCard("4212345678901237")
        // The card's issuer asks for 3-D Secure: its page opens; the shopper passes and comes back to the app.
        val page = issuerPage()
        assertEquals(RoamingStep.PAYMENT_OPEN, step())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getQueryParameter("returnUrl") + "?redirectResult=" + page.getQueryParameter("token"))))
        settle(40) { screen().viewModel.sessionId != null && step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING }

        assertTrue(step() == RoamingStep.CONNECT || step() == RoamingStep.CHARGING)
        assertTrue(sessionStatus() in setOf("Created", "Started"))
    }

    @Test
    fun aCardPaymentWhoseIssuerCheckFailsStartsNoCharge() {
        openRoamingCharge("ari.roaming@example.com")
        pickConnector("SE*VNT*E2002")
        chooseCard(PaymentOptionType.CREDIT_CARD)
        payWithCard("4212345678901237")
        // The shopper does not pass the issuer's check; the provider sends them back without its result.
        val page = issuerPage()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getQueryParameter("returnUrl") + "?redirectResult=not-authenticated")))
        settle(40) { step() == RoamingStep.ERROR }

        assertEquals(RoamingStep.ERROR, step())
        assertEquals(null, screen().viewModel.sessionId)
        val message = activity.getString(R.string.payment_error_other)
        settle(40) { find(activity.findViewById(android.R.id.content)) { it is TextView && it.text.toString() == message } != null }
        assertTrue(find(activity.findViewById(android.R.id.content)) { it is TextView && it.text.toString() == message } != null)
    }

    @Test
    fun aCarThatDoesNotChargeIsStoppedThroughItsSheet() {
        RoamingRoutes.carStartsChargingAfterMillis = null
        openRoamingCharge("eli@example.com")
        pickConnector("SE*VNT*E2002")
        binding().selectChargerButton.performClick()
        settle(40) { step() == RoamingStep.CONNECT }
        assertEquals("Created", sessionStatus())

        screen().requireView().findViewById<View>(R.id.button_car_not_charging).performClick()
        settle(40) { screen().childFragmentManager.findFragmentByTag("roaming_car_not_charging_dialog") != null }
        val sheet = screen().childFragmentManager.findFragmentByTag("roaming_car_not_charging_dialog") as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.roaming_car_not_charging_confirm).performClick()
        settle(40) { sessionStatus() == "Stopped" }

        assertEquals("Stopped", sessionStatus())
        assertEquals(RoamingStep.CHARGING_STOPPING, step())
    }

    /** On the own network, charge point CLV-1002: the flow is opened from the map, the charge paid with the phone wallet. */
    private fun chargeOnTheOwnNetworkWithTheWallet() {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val maps = GlobalContext.get().get<MapRepository>()
        host.fragments.filterIsInstance<MapFragment>().first().viewModel.selectLocation(maps.evLocations.value.first { it.id == "loc-dk-0001" }, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.charge_button).performClick()
        settle(40) { host.fragments.any { it is StationSelectionFragment && it.view != null } }
        host.fragments.filterIsInstance<StationSelectionFragment>().single().requireView().findViewById<ViewGroup>(R.id.charger_container).getChildAt(0).performClick()
        settle(40) { host.fragments.any { it is StationFragment && it.view != null } }
        val station = host.fragments.filterIsInstance<StationFragment>().single()
        val label = { root: View, text: String -> find(root) { it is TextView && it.text.toString() == text && it.isShown } }
        settle(40) { label(station.requireView(), activity.getString(R.string.station_info_button_continue_label)) != null }
        label(station.requireView(), activity.getString(R.string.station_info_button_continue_label))!!.performClick()
        settle { station.viewModel.pageIndex == 1 }
        listOf("2", ".", "1").forEach { label(station.requireView().findViewById(R.id.numeric_keypad_container), it)!!.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        val arrow = (station.requireView().getTag(R.id.dataBinding) as OnboardingPagerBinding).arrowImage
        settle { arrow.isShown }
        arrow.performClick()
        settle(40) { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
        GlobalContext.get().get<PaymentOptionsRepository>().selectPaymentOption(PaymentOptionType.GOOGLE_PAY_ID, false)
        station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
        settle(40) { ChargingRoutes.sessionState(station.viewModel.viewModel.sessionId ?: "") == "Running" }
        assertEquals("Running", ChargingRoutes.sessionState(station.viewModel.viewModel.sessionId!!))
        activity.getNavController().popBackStack(R.id.mapScreen, false)
        settle(40) { host.fragments.any { it is MapFragment && it.view != null } }
    }

    @Test
    fun afterAChargePaidWithTheWalletTheRoamingPagePaysWithTheOptionItShows() {
        // The phone's wallet pays a charge on the own network, then is no longer set up (the roaming page does not offer it).
        GooglePayComponent.setUpWallet("wallet-token-39")
        openRoamingCharge("liv.roaming@example.com") {
            chargeOnTheOwnNetworkWithTheWallet()
            GooglePayComponent.setUpWallet(null)
        }
        pickConnector("SE*VNT*E2002")
        assertEquals("Charging subscription", binding().uiState!!.selectedOption.get()?.subscriptionText)
        binding().selectChargerButton.performClick()
        settle(40) { sessionStatus() in setOf("Created", "Started") }
        assertTrue(sessionStatus() in setOf("Created", "Started"))
    }
}
