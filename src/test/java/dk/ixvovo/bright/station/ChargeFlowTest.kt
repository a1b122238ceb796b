package dk.ixvovo.bright.station

import android.Manifest
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.charging.station.SessionState
import app.charging2.SnackbarState
import app.databinding.OnboardingPagerBinding
import app.location.MapRepository
import app.map.ui.MapManager
import app.session.Session
import app.station.ChargingStep2
import backend.BackendStandIn
import backend.ChargingRoutes
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import creditcard.sheet.CreditCardBottomSheet
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.texts
import java.nio.ByteBuffer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import paymentoptions.PaymentOptionsRepository

/**
 * At a charge point of the network the user opens the charge flow from the map, picks
 * the charger type and identifies the charge point on the keypad; an unknown number is refused.
 * The sticker can be scanned with the camera instead (text recognition's engine is a stand-in).
 * Each page's check also finds the controls and texts the user needs on screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var maps: MapRepository

    @Before
    fun setUp() {
        startBackend()
        maps = GlobalContext.get().get()
        val settings: UserSettings = GlobalContext.get().get()
        // A customer who signed in before: the app starts on the map.
        signIn("ida@example.com")
        settings.hasSkippedAuth = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val mapManager: MapManager = GlobalContext.get().get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen && mapManager.googleMap != null }
        if (activity.getNavController().currentDestination?.id != R.id.mapScreen) {
            activity.getNavController().navigate(R.id.mapScreen)
            settle { fragment<MapFragment>()?.view != null }
        }
        runBlocking { maps.locationAndAvailability() }
        settle { location("loc-dk-0001") != null }
    }

    @After
    fun tearDown() {
        ShadowTextRecognizerEngine.textInView = emptyList()
        ProcessCameraProvider.getInstance(app).get().unbindAll()
        ChargingRoutes.clearSessions()
        stopKoin()
    }

    private fun signIn(email: String) = runBlocking {
        val auth: AuthenticationManager = GlobalContext.get().get()
        BackendStandIn.addCustomer(email, "Ida", "Holm")
        ChargingRoutes.addSubscription(email, "Charge at home and away", "TAG-" + email.substringBefore('@'))
        auth.startEmailSignUp(email)
        auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
        auth.signInUser()
    }

    private fun location(id: String): Location? = maps.evLocations.value.firstOrNull { it.id == id }

    private inline fun <reified T> fragment(): T? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** From the map: the charge point is chosen, then charge, then the charger type. */
    private fun openChargeFlow(): StationFragment {
        val map = fragment<MapFragment>()!!
        map.viewModel.selectLocation(location("loc-dk-0001")!!, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.charge_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.stationSelection }
        assertEquals(R.id.stationSelection, activity.getNavController().currentDestination?.id)

        val chargers = fragment<StationSelectionFragment>()!!.requireView().findViewById<LinearLayout>(R.id.charger_container)
        // Both charge points of the location are of the 50 kW type.
        assertEquals(2, chargers.childCount)
        assertEquals(listOf("50 kW", "50 kW"), texts(chargers).filter { it.isNotBlank() })
        chargers.getChildAt(0).performClick()
        settle { fragment<StationFragment>()?.view != null }
        return fragment<StationFragment>()!!
    }

    private fun binding(station: StationFragment): OnboardingPagerBinding = station.requireView().getTag(R.id.dataBinding) as OnboardingPagerBinding

    private fun key(station: StationFragment, label: String) = key(station.requireView(), label)

    private fun key(screen: View, label: String) {
        val keypad = screen.findViewById<ViewGroup>(R.id.numeric_keypad_container)
        fun find(group: ViewGroup): View? {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is TextView && child.text.toString() == label) return child
                if (child is ViewGroup) find(child)?.let { return it }
            }
            return null
        }
        find(keypad)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user sees [view]: shown, of non-zero size, and neither it nor a parent transparent. */
    private fun assertSeen(view: View?) {
        assertTrue("not shown: $view", view != null && view.isShown && view.width > 0 && view.height > 0)
        var parent: View? = view
        while (parent != null) {
            assertTrue("transparent: $parent", parent.alpha > 0f)
            parent = parent.parent as? View
        }
    }

    private fun withText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** On the first page of the flow the user goes on to the charge point number. */
    private fun toNumberPage(station: StationFragment) {
        val next = app.getString(R.string.station_info_button_continue_label)
        settle { withText(binding(station).pager, next) != null }
        withText(binding(station).pager, next)!!.performClick()
        settle { station.viewModel.pageIndex == 1 }
    }

    /** On the number page the user types charge point CLV-1002, plug 1, sees it and submits it. */
    private fun identify(station: StationFragment) {
        toNumberPage(station)
        key(station, "2")
        key(station, ".")
        key(station, "1")
        settle { binding(station).arrowImage.isShown && binding(station).subtitleText.alpha == 1f }
        assertEquals("CLV-1002.1", binding(station).subtitleText.text.toString())
        listOf(binding(station).subtitleText, binding(station).arrowImage, binding(station).nextIcon).forEach { assertSeen(it) }
        binding(station).arrowImage.performClick()
    }

    private fun stopButton(root: View): View? {
        if (root is SpinnerButton && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) stopButton(root.getChildAt(i))?.let { return it }
        return null
    }

    /** The phone system binds the app's ongoing-charge service, which follows the sessions with the backend. */
    private fun bindChargeService() {
        Robolectric.buildService(NorriNiaService::class.java).create()
    }

    private fun sessions(): SessionManager = GlobalContext.get().get()

    @Test
    fun theChargerTypeOpensItsFlowAndTheNumberIdentifiesTheChargePoint() {
        val station = openChargeFlow()
        assertEquals(R.id.stationScreen, activity.getNavController().currentDestination?.id)
        // The flow of the 50 kW charger, with its tutorial pages under the animated guide.
        assertEquals("Plug in", station.viewModel.flowPages.value!!.first().title)
        assertEquals(4, station.viewModel.flowPages.value!!.size)
        settle { binding(station).animationView.composition != null }
        assertTrue(binding(station).animationView.composition!!.layers.isNotEmpty())
        assertSeen(binding(station).animationView)

        identify(station)
        assertEquals("CLV-1002", station.sessionViewModel.secondaryText.value)
        assertEquals("1", station.sessionViewModel.primaryText.value)

        // The charge point is known: the flow goes on to payment and checks it with the backend.
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
        assertEquals(2, station.viewModel.pageIndex)
        assertEquals(SessionState.CHARGE_POINT_READY, station.viewModel.screenState.value)
        assertEquals("CLV-1002", station.viewModel.viewModel.chargePointId)
        assertEquals("1", station.viewModel.viewModel.connectorId)
    }

    @Test
    fun anUnknownChargePointNumberIsRefused() {
        val station = openChargeFlow()
        toNumberPage(station)
        // The number page's texts stand clear of the screen's edge.
        listOf(binding(station).pager.findViewById(R.id.input_item_title), binding(station).subtitleText).forEach { text ->
            assertTrue(IntArray(2).also { text.getLocationOnScreen(it) }[0] > 0)
        }
        key(station, "9")
        key(station, ".")
        key(station, "1")
        binding(station).arrowImage.performClick()
        settle { station.viewModel.snackBarVisible }

        assertTrue(station.viewModel.snackBarVisible)
        // The user reads why in the flow's snackbar.
        settle { withText(activity.window.decorView, app.getString(R.string.charge_flow_input_error)) != null }
        assertSeen(withText(activity.window.decorView, app.getString(R.string.charge_flow_input_error)))
        assertEquals(1, station.viewModel.pageIndex)
        assertEquals(null, station.viewModel.viewModel.chargePointId)
    }

    @Test
    fun aChargeStartedWithTheSubscriptionIsWatchedAndStopped() {
        val station = openChargeFlow()
        identify(station)
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }

        // The payment page offers the subscription's charging key, a card and the phone wallet.
        val options: PaymentOptionsRepository = GlobalContext.get().get()
        assertEquals(listOf("Charge at home and away", "Phone wallet", app.getString(R.string.payment_selector_new_credit_card)), options.paymentOptions.value!!.map { it.subscriptionText })
        assertEquals("Charge at home and away", options.getSelectedPaymentOption()!!.subscriptionText)
        // The page shows the chosen option (which opens the choice) and the button that starts the charge.
        val confirm = station.requireView().findViewById<TextView>(R.id.remote_confirm)
        settle { confirm.isShown && withText(binding(station).pager, "Charge at home and away") != null }
        assertSeen(withText(binding(station).pager, "Charge at home and away"))
        assertSeen(confirm)
        assertEquals(app.getString(R.string.charge_flow_proceed), confirm.text.toString())

        // The confirm button starts the session with the charging key.
        bindChargeService()
        station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
        settle { station.viewModel.viewModel.sessionId != null }
        val sessionId = station.viewModel.viewModel.sessionId!!
        assertEquals("Starting", ChargingRoutes.sessionState(sessionId))

        // The car charges; the charging page shows the energy as it grows.
        settle { sessions().sessions.value?.get(sessionId) == Session.CHARGING_RUNNING && (sessions().getSession(sessionId)?.energy ?: 0.0) > 0.0 }
        assertEquals(Session.CHARGING_RUNNING, sessions().sessions.value?.get(sessionId))
        settle { station.viewModel.pageIndex == 3 }
        assertEquals(3, station.viewModel.pageIndex)
        // The charging page shows the energy and the time, which move on.
        val energy = { station.requireView().findViewById<TextView>(R.id.charging_item_energy) }
        settle { energy().text.isNotEmpty() && runCatching { assertSeen(energy()) }.isSuccess }
        assertSeen(energy())
        assertSeen(station.requireView().findViewById(R.id.charging_item_time))
        // The price so far carries its unit.
        assertTrue(station.requireView().findViewById<TextView>(R.id.charging_item_price).text.endsWith(" kr"))
        // The kWh and the price are the backend's, once a price is charged.
        val shown = { listOf(energy().text.toString(), station.requireView().findViewById<TextView>(R.id.charging_item_price).text.toString()) }
        val backend = { sessions().getSession(sessionId)!!.let { listOf("%.1f".format(it.energy), "%.2f kr".format(it.price)).takeIf { _ -> it.price > 0.1 } } }
        settle { shown() == backend() }
        assertEquals(backend(), shown())
        val time = station.requireView().findViewById<TextView>(R.id.charging_item_time).text.toString()
        settle { station.requireView().findViewById<TextView>(R.id.charging_item_time).text.toString() != time }
        assertTrue(station.requireView().findViewById<TextView>(R.id.charging_item_time).text.toString() != time)

        // Stop on the charging page (its button says so), confirmed in the dialog.
        assertTrue(texts(stopButton(binding(station).pager)).contains(app.getString(R.string.station_info_button_stop_charge_label)))
        stopButton(binding(station).pager)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // It asks before anything stopped.
        assertEquals("Stop charging?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { sessions().sessions.value?.get(sessionId) == Session.STOPPED }
        assertEquals("Stopped", ChargingRoutes.sessionState(sessionId))
        assertEquals(Session.STOPPED, sessions().sessions.value?.get(sessionId))
        // The flow moves on to its result page.
        settle { station.viewModel.pageIndex == 4 }
        assertEquals(4, station.viewModel.pageIndex)
    }

    /** At a rapid charge point the payment page's wallet and card options show the ultra price per kWh. */
    @Test
    fun aRapidChargePointsOptionsShowTheUltraPrice() {
        val options: PaymentOptionsRepository = GlobalContext.get().get()
        val selection = paymentoptions.PaymentSelectionViewModel(null, "CLV-1013", "1")
        selection.viewModelScope.launch { options.updatePaymentOptions(); selection.refreshPaymentOptions() }
        val wallet = { selection.paymentOptions.firstOrNull { it.subscriptionText == "Phone wallet" }?.description?.get() }
        settle { !wallet().isNullOrEmpty() }
        // The backend's default ultra price, 4.60 kr, with 25 % VAT.
        assertEquals("5.75 kr/kWh", wallet())
    }

    @Test
    fun aStartRefusedByTheBackendStartsNoSession() {
        ChargingRoutes.faultyChargePoints += "CLV-1002"
        try {
            val station = openChargeFlow()
            identify(station)
            settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
            val states = mutableListOf<SessionState>()
            station.viewModel.screenState.observeForever { states += it }
            station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
            settle { SessionState.PROCESS_PAYMENT in states }
            assertTrue(SessionState.PAYMENT_ERROR in states)
            assertEquals(null, station.viewModel.viewModel.sessionId)
            assertTrue(sessions().activeSessionIds.isEmpty())
        } finally {
            ChargingRoutes.faultyChargePoints -= "CLV-1002"
        }
    }

    @Test
    fun aSessionClosedBeforeTheCarChargesIsAborted() {
        ChargingRoutes.carConnectMillis = 120_000L
        try {
            val station = openChargeFlow()
            identify(station)
            settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
            bindChargeService()
            station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
            settle { station.viewModel.viewModel.sessionId != null }
            val sessionId = station.viewModel.viewModel.sessionId!!
            settle { sessions().sessions.value?.get(sessionId) == Session.STARTED }

            // The user closes the flow while the charge point waits for the car.
            assertSeen(binding(station).logoImage)
            binding(station).logoImage.performClick()
            settle { ChargingRoutes.sessionState(sessionId) == "Aborted" && sessions().sessions.value?.get(sessionId) == Session.STOPPED }
            // (A status poll begun before the abort may still report it starting once; the next one corrects it.)
            settle(3) { false }
            settle { sessions().sessions.value?.get(sessionId) == Session.STOPPED }
            assertEquals("Aborted", ChargingRoutes.sessionState(sessionId))
            assertEquals(Session.STOPPED, sessions().sessions.value?.get(sessionId))
            // The flow closes to the map, and the next charge opens afresh: the charger choice, then the first page.
            settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
            assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
            val next = openChargeFlow()
            assertEquals(0, next.viewModel.pageIndex)
            assertEquals(null, next.viewModel.viewModel.sessionId)
            assertTrue(next.viewModel.screenState.value !in setOf(SessionState.CANCELLED, SessionState.PROCESS_PAYMENT, SessionState.CHARGE_POINT_READY))
        } finally {
            ChargingRoutes.carConnectMillis = 1500L
        }
    }

    /** At a phone's size (the result page below the guide needs the height). */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun aFinishedChargeShowsItsReceiptAndIsRated() {
        // A car that is nearly full: the charge finishes on its own soon after it starts.
        ChargingRoutes.carBatteryKwh = 0.04
        try {
            val station = openChargeFlow()
            identify(station)
            settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
            bindChargeService()
            station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
            settle { station.viewModel.viewModel.sessionId != null }
            val sessionId = station.viewModel.viewModel.sessionId!!
            settle(40) { sessions().sessions.value?.get(sessionId) == Session.CHARGING_FINISHED && station.viewModel.pageIndex == 4 }
            assertEquals(4, station.viewModel.pageIndex)
            // The result page shows its rating faces, the receipt button and Done.
            val faces = listOf(R.id.rating_very_sad, R.id.rating_sad, R.id.rating_neutral, R.id.rating_satisfied, R.id.rating_very_satisfied)
            settle { runCatching { assertSeen(station.requireView().findViewById(R.id.done_button)) }.isSuccess }
            faces.forEach { assertSeen(station.requireView().findViewById<ViewGroup>(it).getChildAt(0)) }
            assertSeen(withText(binding(station).pager, app.getString(R.string.station_receipt_button)))
            assertSeen(station.requireView().findViewById(R.id.done_button))

            // The receipt of the session, from the result page.
            withText(binding(station).pager, app.getString(R.string.station_receipt_button))!!.performClick()
            settle { activity.getNavController().currentDestination?.id == R.id.receiptScreen }
            assertEquals(R.id.receiptScreen, activity.getNavController().currentDestination?.id)
            val receipt = fragment<dk.ixvovo.bright.garage.ReceiptFragment>()!!
            settle { receipt.view?.findViewById<TextView>(R.id.receipt_energy)?.text?.isNotEmpty() == true }
            assertTrue(receipt.requireView().findViewById<TextView>(R.id.receipt_energy).text.endsWith("kWh charged"))
            receipt.requireView().findViewById<View>(R.id.receipt_close).performClick()
            settle { activity.getNavController().currentDestination?.id == R.id.stationScreen }

            // Four of five on the result page, then done.
            station.requireView().findViewById<View>(R.id.rating_satisfied).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            station.requireView().findViewById<View>(R.id.done_button).performClick()
            settle { ChargingRoutes.surveysOf("ida@example.com").isNotEmpty() }
            val survey = ChargingRoutes.surveysOf("ida@example.com").single()
            assertEquals(4, survey.get("rating").asInt)
            assertEquals("CLV-1002", survey.get("chargePointId").asString)
            // Done closes the flow to the map.
            settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
            assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
        } finally {
            ChargingRoutes.carBatteryKwh = 40.0
        }
    }

    /** At a phone's size (the opened choice lists its options below the guide). */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun theTradeTermsOpenFromThePaymentPage() {
        val station = openChargeFlow()
        identify(station)
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }

        // The user opens the choice on the chosen option and picks a new card; the
        // reservation note (an amount in kr) links to the trade terms, shown in the app's web view.
        settle { withText(binding(station).pager, "Charge at home and away") != null }
        (withText(binding(station).pager, "Charge at home and away")!!.parent as View).performClick()
        val newCard = app.getString(R.string.payment_selector_new_credit_card)
        // The new card is the last of the options listed.
        val list = station.requireView().findViewById<ViewGroup>(R.id.remote_payment_methods).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        settle { list.isShown && (list.adapter?.itemCount ?: 0) > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle { withText(binding(station).pager, newCard) != null }
        (withText(binding(station).pager, newCard)!!.parent as View).performClick()
        val note = station.requireView().findViewById<TextView>(R.id.remote_reservation)
        settle { runCatching { assertSeen(note) }.isSuccess }
        assertSeen(note)
        assertTrue(note.text.toString(), note.text.contains("300 kr"))
        note.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, activity.getNavController().currentDestination?.id)
        assertEquals(app.getString(R.string.trade_terms_url), activity.getNavController().currentBackStackEntry!!.arguments!!.getString("externalUrl"))
    }

    /** Starts a charge with the subscription's key from the map and waits until the car charges; returns its session. */
    private fun startCharging(): String {
        val station = openChargeFlow()
        identify(station)
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
        bindChargeService()
        station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
        settle { station.viewModel.viewModel.sessionId != null }
        val sessionId = station.viewModel.viewModel.sessionId!!
        settle { sessions().sessions.value?.get(sessionId) == Session.CHARGING_RUNNING }
        return sessionId
    }

    @Test
    fun aChargeInProgressShowsInTheProfileAndOpensItsChargingPage() {
        // Without a charge the profile's charging cell takes no room (no empty texts).
        val cell = { activity.findViewById<View>(R.id.profile_network_charging) }
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment && cell()?.isLaidOut == true && cell()!!.height == 0 }
        assertEquals(0, cell().height)
        activity.getNavController().popBackStack(R.id.mapScreen, false)
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        val sessionId = startCharging()

        // Back on the map, the profile shows the network charge in progress; its cell opens the charge's page.
        activity.getNavController().popBackStack(R.id.mapScreen, false)
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        val name = location("loc-dk-0001")!!.name
        settle { withText(activity.window.decorView, name)?.isShown == true }
        // Its name stands beside the charge's kWh, not under it.
        val title = withText(activity.window.decorView, name)!!
        assertTrue(title.isShown && title.width > 0 && title.right <= activity.findViewById<View>(R.id.charging_cell_button).left)
        cell().performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.stationScreen }
        assertEquals(R.id.stationScreen, activity.getNavController().currentDestination?.id)
        assertEquals(sessionId, fragment<StationFragment>()!!.viewModel.viewModel.sessionId)
    }

    @Test
    fun anOngoingChargeReopensFromItsLink() {
        val sessionId = startCharging()

        // The app is opened again from the ongoing charge's link, and goes to its charge flow.
        val link = app.getString(R.string.api_base_url) + "map/poi/loc-dk-0001/charging?session=" + sessionId
        activity = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen || activity.getNavController().currentDestination?.id == R.id.stationScreen }
        if (activity.getNavController().currentDestination?.id != R.id.mapScreen && activity.getNavController().currentDestination?.id != R.id.stationScreen) {
            activity.getNavController().navigate(R.id.mapScreen)
        }
        settle { activity.getNavController().currentDestination?.id == R.id.stationScreen }
        assertEquals(R.id.stationScreen, activity.getNavController().currentDestination?.id)
        val reopened = fragment<StationFragment>()!!
        assertEquals(sessionId, reopened.viewModel.viewModel.sessionId)
        assertEquals(true, reopened.arguments!!.getBoolean("chargingInProgress"))
        // Its charging page shows the energy charged.
        settle { reopened.view?.findViewById<View>(R.id.charging_item_energy)?.let { runCatching { assertSeen(it) }.isSuccess } == true }
        assertSeen(reopened.requireView().findViewById(R.id.charging_item_energy))
    }

    /** A camera frame of one brightness (its luma plane), as the camera would deliver it. */
    private class Frame(luma: Int) : ImageProxy {
        @Volatile var closed = false
        private val w = 640
        private val h = 480
        private fun plane(size: Int, value: Int) = object : Image.Plane() {
            private val bytes = ByteArray(size) { value.toByte() }
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        private val framePlanes = arrayOf<Image.Plane>(plane(w * h, luma), plane(w * h / 4, 128), plane(w * h / 4, 128))
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = framePlanes
            override fun close() {}
        }
        override fun getImage(): Image = image
        override fun getImageInfo(): ImageInfo = ImageInfo { 0 }
        override fun close() {
            closed = true
        }
    }

    /** The camera sees the lines of text at the given brightness; the analyzer is done with the frame. */
    private fun cameraSees(lines: List<String>, luma: Int = 150) {
        ShadowTextRecognizerEngine.textInView = lines
        val frame = Frame(luma)
        ProcessCameraProvider.getInstance(app).get().deliver(frame)
        settle { frame.closed }
        assertTrue(frame.closed)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** On the number page the user opens the scanner with the camera button, allowing the camera. */
    private fun openScanner(station: StationFragment) {
        // At start the system creates the app's content providers, the text-recognition library's
        // among them, which start the library; Robolectric creates none.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        toNumberPage(station)
        binding(station).nextIcon.performClick()
        settle { station.ocrViewModel.scanner != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(station.ocrViewModel.cameraPermission.get())
    }

    @Test
    fun theScannedStickerIdentifiesTheChargePoint() {
        val station = openChargeFlow()
        openScanner(station)

        // The sticker prints the number twice; the recogniser mistakes zeros for O and adds spaces.
        cameraSees(listOf("CLV-1OO2-1", "CLV - 1002 - 1", "Charge point"))
        settle { station.ocrViewModel.scannedCode.get() != null }
        assertEquals("CLV-1002.1", station.ocrViewModel.scannedCode.get())
        assertEquals("CLV-1002", station.sessionViewModel.secondaryText.value)
        assertEquals("1", station.sessionViewModel.primaryText.value)

        binding(station).arrowImage.performClick()
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
        assertEquals(SessionState.CHARGE_POINT_READY, station.viewModel.screenState.value)
        assertEquals("CLV-1002", station.viewModel.viewModel.chargePointId)
        assertEquals("1", station.viewModel.viewModel.connectorId)
    }

    @Test
    fun aStickerNumberReadOnceInTwoFramesIdentifiesTheChargePoint() {
        val station = openChargeFlow()
        openScanner(station)
        // One frame's single reading waits for the next frame to confirm it.
        cameraSees(listOf("CLV-1002-1"))
        assertEquals(null, station.ocrViewModel.scannedCode.get())
        cameraSees(listOf("CLV-1002-1"))
        settle { station.ocrViewModel.scannedCode.get() != null }
        assertEquals("CLV-1002.1", station.ocrViewModel.scannedCode.get())
    }

    @Test
    fun aTextNotLikeAStickerIsIgnoredAndADarkPlaceTurnsOnTheLight() {
        val station = openChargeFlow()
        openScanner(station)

        // Five dark frames of a text that is not a sticker number: nothing is read, the light goes on.
        repeat(5) { cameraSees(listOf("CLV-1002-1A", "CLV-1002-1A"), luma = 20) }
        assertEquals(null, station.ocrViewModel.scannedCode.get())
        assertEquals(null, station.viewModel.viewModel.chargePointId)
        assertTrue(station.ocrViewModel.scannerActive.get())
    }

    /** The choice of payment, as its selector leaves it once the user picked the row [label] (a temporary choice). */
    private fun choosePayment(label: String) {
        val options: PaymentOptionsRepository = GlobalContext.get().get()
        settle { options.paymentOptions.value?.any { it.subscriptionText == label } == true }
        options.selectPaymentOption(options.paymentOptions.value!!.first { it.subscriptionText == label }.id, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(label, options.getSelectedPaymentOption()?.subscriptionText)
    }

    /** In the card sheet the shopper types a card (the provider's test form) and pays. */
    private fun payByCard(number: String) {
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("credit_card_dialog_fragment") as? CreditCardBottomSheet
        settle { sheet()?.dialog?.findViewById<CardView>(R.id.card_view)?.component != null }
        val dialog = sheet()!!.dialog!!
        val card = CardPaymentMethod().apply {
            type = CardPaymentMethod.PAYMENT_METHOD_TYPE
            encryptedCardNumber = "test_$number"
            encryptedExpiryMonth = "test_03"
            encryptedExpiryYear = "test_2030"
            encryptedSecurityCode = "test_737"
            holderName = "Ida Holm"
        }
        dialog.findViewById<CardView>(R.id.card_view).component!!
            .setStandInState(CardComponentState(PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = card }, true, true))
        shadowOf(Looper.getMainLooper()).idle()
        withText(dialog.window!!.decorView, app.getString(R.string.charge_flow_payment))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChargePaidByCardStartsAndCharges() {
        val station = openChargeFlow()
        identify(station)
        settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }

        // A new card is chosen, typed into the provider's card entry and pays the charge.
        choosePayment(app.getString(R.string.payment_selector_new_credit_card))
        bindChargeService()
        station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
        payByCard("4111111111111111")
        settle { station.viewModel.viewModel.sessionId != null }
        val sessionId = station.viewModel.viewModel.sessionId!!
        settle { sessions().sessions.value?.get(sessionId) == Session.CHARGING_RUNNING }
        assertEquals(Session.CHARGING_RUNNING, sessions().sessions.value?.get(sessionId))
        assertEquals("Running", ChargingRoutes.sessionState(sessionId))
    }

    @Test
    fun aCardPaymentTheProviderDoesNotCompleteStartsNoCharge() {
        // The card's bank asks the shopper to confirm; the shopper comes back without the bank's result.
        ChargingRoutes.cardsAskingConfirmation += "4212345678901237"
        try {
            val station = openChargeFlow()
            identify(station)
            settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
            choosePayment(app.getString(R.string.payment_selector_new_credit_card))
            station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
            payByCard("4212345678901237")
            var page: android.content.Intent? = null
            settle { page = shadowOf(app).nextStartedActivity?.takeIf { it.data?.host == "bank.example.com" } ?: page; page != null }
            controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(page!!.data!!.getQueryParameter("returnUrl") + "?redirectResult=not-confirmed")))
            // The refused payment's error shows and the flow stays on the payment step.
            val snackbar = station.viewModel.viewModel.snackbarManager
            settle { snackbar.state.value == SnackbarState.ERROR }
            assertEquals(SnackbarState.ERROR, snackbar.state.value)
            assertEquals(R.string.charge_flow_payment_error, snackbar.messageResId.get())
            assertEquals(SessionState.PROCESS_PAYMENT, station.viewModel.screenState.value)
            // The user reads that the payment was refused and can choose again and go on.
            val refused = app.getString(R.string.charge_flow_payment_error)
            settle { withText(activity.window.decorView, refused) != null }
            assertSeen(withText(activity.window.decorView, refused))
            val confirm = station.requireView().findViewById<TextView>(R.id.remote_confirm)
            settle { runCatching { assertSeen(confirm) }.isSuccess }
            assertSeen(confirm)
            assertEquals(app.getString(R.string.charge_flow_process_payment_title), station.requireView().findViewById<TextView>(R.id.remote_title).text.toString())
            assertEquals(null, station.viewModel.viewModel.sessionId)
            assertTrue(sessions().activeSessionIds.isEmpty())
        } finally {
            ChargingRoutes.cardsAskingConfirmation -= "4212345678901237"
        }
    }

    @Test
    fun aChargePaidWithThePhoneWalletStartsTheCharge() {
        // The phone's wallet is set up (the test's own call) and pays with its token.
        com.adyen.checkout.googlepay.GooglePayComponent.setUpWallet("wallet-token-31")
        try {
            val station = openChargeFlow()
            identify(station)
            settle { station.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
            choosePayment("Phone wallet")
            bindChargeService()
            station.requireView().findViewById<View>(R.id.remote_confirm).performClick()
            settle { station.viewModel.viewModel.sessionId != null }
            val sessionId = station.viewModel.viewModel.sessionId!!
            settle { sessions().sessions.value?.get(sessionId) == Session.CHARGING_RUNNING }
            assertEquals("Running", ChargingRoutes.sessionState(sessionId))
        } finally {
            com.adyen.checkout.googlepay.GooglePayComponent.setUpWallet(null)
        }
    }

    private fun quickErrorText() = fragment<QuickChargeStationFragment>()!!.requireView().findViewById<TextView>(R.id.quick_charge_message).text?.toString()

    /** On the map the user taps quick charge and lets the camera read the charge point's sticker. */
    private fun quickChargeAtTheSticker(): QuickChargeStationFragment {
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The map shows the quick-charge button.
        settle { activity.findViewById<View>(R.id.quick_charge_button).isShown }
        assertSeen(activity.findViewById(R.id.quick_charge_button))
        activity.findViewById<View>(R.id.quick_charge_button).performClick()
        settle { fragment<QuickChargeStationFragment>()?.scanViewModel?.scanner != null }
        assertEquals(R.id.quickChargeStation, activity.getNavController().currentDestination?.id)
        // Nothing typed or scanned yet: no error shows.
        assertTrue(quickErrorText().isNullOrEmpty())
        val quick = fragment<QuickChargeStationFragment>()!!
        // The sticker prints the number twice.
        cameraSees(listOf("CLV-1002-1", "CLV-1002-1"))
        settle { quick.viewModel.state4.value == ChargingStep2.CHARGE_POINT_FOUND }
        assertEquals(ChargingStep2.CHARGE_POINT_FOUND, quick.viewModel.state4.value)
        assertEquals("Charge point CLV-1002, plug 1", quick.viewModel.subtitle.get())
        // The chosen payment option's change button carries its word.
        assertSeen(quick.requireView().findViewById(R.id.cover_selection_word))
        return quick
    }

    @Test
    fun quickChargeStartsWithTheSubscriptionAndClosesOnceTheSessionStarted() {
        val quick = quickChargeAtTheSticker()
        // The start button's placeholder art carries its word.
        assertSeen(quick.requireView().findViewById(R.id.quick_charge_start_word))
        quick.requireView().findViewById<View>(R.id.quick_charge_start).performClick()
        settle { quick.viewModel.state4.value == ChargingStep2.CONNECT }
        val sessionId = quick.viewModel.viewModel.sessionId!!
        assertEquals("CLV-1002", quick.viewModel.viewModel.chargePointId)
        // The connect panel asks for the cable; once the charge service sees the session started the screen closes to the map.
        settle { quick.view?.findViewById<View>(R.id.quick_charge_connect)?.isShown == true }
        assertTrue(quick.requireView().findViewById<View>(R.id.quick_charge_connect).isShown)
        bindChargeService()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
        settle { ChargingRoutes.sessionState(sessionId) == "Running" }
        assertEquals("Running", ChargingRoutes.sessionState(sessionId))
    }

    /** By the keypad: the button beside the input leaves the scanner; the typed number starts with the subscription's key. */
    @Test
    fun quickChargeByTheTypedNumberStartsWithTheSubscription() {
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.quick_charge_button).performClick()
        settle { fragment<QuickChargeStationFragment>()?.scanViewModel?.scanner != null }
        val quick = fragment<QuickChargeStationFragment>()!!
        val screen = quick.requireView()
        screen.findViewById<View>(R.id.quick_charge_scan).performClick()
        settle { quick.viewModel.paymentModuleVisible.get() }
        assertTrue(quick.viewModel.paymentModuleVisible.get())
        assertEquals("Scan", screen.findViewById<TextView>(R.id.quick_charge_scan_word).text.toString())
        // The keypad's delete key carries its word.
        assertSeen(withText(screen.findViewById(R.id.numeric_keypad_container), app.getString(R.string.numeric_keypad_delete_word)))
        // The keypad has digits only: the input starts with what the map's charge points share, CLV-10; then 02, plug 1.
        listOf("0", "2", ".", "1").forEach { key(screen, it) }
        assertEquals("CLV-1002.1", quickInput(screen))
        settle { screen.findViewById<View>(R.id.quick_charge_continue).isShown }
        screen.findViewById<View>(R.id.quick_charge_continue).performClick()
        settle { quick.viewModel.state4.value == ChargingStep2.CHARGE_POINT_FOUND }
        assertEquals(ChargingStep2.CHARGE_POINT_FOUND, quick.viewModel.state4.value)
        assertEquals("Charge at home and away", GlobalContext.get().get<PaymentOptionsRepository>().getSelectedPaymentOption()!!.subscriptionText)

        bindChargeService()
        screen.findViewById<View>(R.id.quick_charge_start).performClick()
        settle { quick.viewModel.state4.value == ChargingStep2.CONNECT }
        assertEquals("CLV-1002", quick.viewModel.viewModel.chargePointId)
        assertEquals("1", quick.viewModel.viewModel.connectorId)
        val sessionId = quick.viewModel.viewModel.sessionId!!
        settle { ChargingRoutes.sessionState(sessionId) == "Running" }
        assertEquals("Running", ChargingRoutes.sessionState(sessionId))
    }

    private fun quickInput(screen: View) = (screen.findViewById<ViewGroup>(R.id.input_text).getChildAt(1) as TextView).text.toString()

    private fun backspace(screen: View, times: Int) = repeat(times) {
        val keypad = screen.findViewById<ViewGroup>(R.id.numeric_keypad_container)
        fun find(group: ViewGroup): View? {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is android.widget.ImageView) return child
                if (child is ViewGroup) find(child)?.let { return it }
            }
            return null
        }
        find(keypad)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** After a scan the user types on the keypad: an unknown number is refused, a charge point's number is found. */
    @Test
    fun quickChargeTypedAfterAScanFindsOnlyTheChargePointsOfTheMap() {
        val quick = quickChargeAtTheSticker()
        val screen = quick.requireView()
        screen.findViewById<View>(R.id.quick_charge_scan).performClick()
        // Typing starts afresh: nothing stays marked found, the input shows (its prefix cannot be deleted).
        settle { quick.viewModel.state4.value == ChargingStep2.START && screen.findViewById<View>(R.id.input_text).alpha == 1f }
        assertSeen(screen.findViewById(R.id.input_text))
        backspace(screen, 8)
        assertEquals("CLV-1000.0", quickInput(screen))
        listOf("9", "9", ".").forEach { key(screen, it) }
        // Charge point CLV-1099 is not on the map: the code's not-found state, its error shown.
        val notFound = app.getString(R.string.quick_charge_error_chargebox_error)
        assertEquals(ChargingStep2.START, quick.viewModel.state4.value)
        assertEquals(R.string.quick_charge_error_chargebox_error, quick.viewModel.progressIconRes.get())
        settle { withText(activity.window.decorView, notFound) != null }
        assertSeen(withText(activity.window.decorView, notFound))

        backspace(screen, 2)
        listOf("1", "3", ".", "2").forEach { key(screen, it) }
        assertEquals("CLV-1013.2", quickInput(screen))
        settle { screen.findViewById<View>(R.id.quick_charge_continue).isShown }
        screen.findViewById<View>(R.id.quick_charge_continue).performClick()
        settle { quick.viewModel.state4.value == ChargingStep2.CHARGE_POINT_FOUND }
        assertEquals("CLV-1013", quick.viewModel.viewModel.chargePointId)
        assertEquals("2", quick.viewModel.viewModel.connectorId)
        // The found charge point takes the error away.
        assertEquals(0, quick.viewModel.progressIconRes.get())
    }

    @Test
    fun aQuickChargeStartRefusedByTheBackendShowsTheErrorAndStartsNoSession() {
        ChargingRoutes.faultyChargePoints += "CLV-1002"
        try {
            val quick = quickChargeAtTheSticker()
            quick.requireView().findViewById<View>(R.id.quick_charge_start).performClick()
            settle { quick.viewModel.inputErrorText.get() == app.getString(R.string.error_something_wrong) }
            assertEquals(app.getString(R.string.error_something_wrong), quick.viewModel.inputErrorText.get())
            assertEquals(ChargingStep2.CHARGE_POINT_FOUND, quick.viewModel.state4.value)
            assertEquals(null, quick.viewModel.viewModel.sessionId)
            assertTrue(sessions().activeSessionIds.isEmpty())
        } finally {
            ChargingRoutes.faultyChargePoints -= "CLV-1002"
        }
    }

    /** After the trade terms: back on the payment page (a new view), a card the provider refuses is told as on a fresh page. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun aCardRefusedAfterTheTradeTermsIsTold() {
        theTradeTermsOpenFromThePaymentPage()
        activity.onBackPressedDispatcher.onBackPressed()
        settle { fragment<StationFragment>()?.view?.isAttachedToWindow == true && fragment<StationFragment>()!!.viewModel.screenState.value == SessionState.CHARGE_POINT_READY }
        choosePayment(app.getString(R.string.payment_selector_new_credit_card))
        fragment<StationFragment>()!!.requireView().findViewById<View>(R.id.remote_confirm).performClick()
        payByCard("4111111111111112")
        val refused = app.getString(R.string.charge_flow_payment_error)
        settle { withText(activity.window.decorView, refused) != null }
        assertSeen(withText(activity.window.decorView, refused))
        // No second card sheet (of the earlier view's page) stays over it.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("credit_card_dialog_fragment"))
    }
}
