package installations

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionButtonsBinding
import app.databinding.ChargeAmountBinding
import app.databinding.CounterBinding
import app.databinding.DialogButtonsBinding2
import app.databinding.InfoRowBinding
import app.databinding.IoChargeAmountBinding
import app.databinding.PickerBinding2
import app.databinding.ProgressButtonBinding
import app.databinding.RecyclerListBinding2
import app.databinding.ScheduleBinding2
import app.databinding.ScreenContentBinding
import app.databinding.SmartChargingDetailsBinding
import app.databinding.TabPagerBinding
import app.databinding.TabPagerBinding2
import backend.BackendStandIn
import backend.InstallationRoutes
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.io.IOChargingDetailsFragment
import dk.ixvovo.bright.io.model.IOVersion
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import dk.ixvovo.bright.texts
import featureflags.FeatureFlagManager
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import ui.featureflags.FeatureFlagResolver

/** The home charger: a customer's installations on the settings screen and what their rows lead to. */
@RunWith(RobolectricTestRunner::class)
class HomeChargerTest {

    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun destination() = activity.getNavController().currentDestination?.id

    /** Starts the app and signs [email] in on the map. */
    private fun startSignedIn(email: String): ActivityController<MainActivity> {
        controller = startOnTheMap()
        activity = controller.get()
        InstallationRoutes.forget(email)
        BackendStandIn.addCustomer(email, "Hanne", "Holm")
        signIn(email)
        return controller
    }

    /** Starts the app, signs [email] in on the map and opens the settings screen from there. */
    private fun openSettings(email: String) {
        openLink(startSignedIn(email), "https://app.example/settings")
        settle { destination() == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, destination())
    }

    private fun installationRows(): RecyclerView = listIn(R.id.settings_installations_include)

    /** The first list inside the view [id]. */
    private fun listIn(id: Int): RecyclerView =
        activity.findViewById<View>(id).let { cell ->
            generateSequence(listOf(cell)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<RecyclerView>().first()
        }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /** The installations of the customer show on the settings screen, the cancelled one left out. */
    @Test
    fun installationsShowOnTheSettingsScreen() {
        openSettings("hanne.holm@example.com")
        val rows = installationRows()
        settle { rows.childCount == 2 }
        assertEquals(2, rows.childCount)
        val first = texts(rows.getChildAt(0))
        val second = texts(rows.getChildAt(1))
        assertEquals(listOf("Kirkevej 5", "Roskilde", "Smart charging on"), first)
        assertEquals(listOf("Strandvejen 20", "Aarhus", "Smart charging on"), second)
    }

    /** A customer without a home charger has no installation rows. */
    @Test
    fun noInstallationsNoRows() {
        openSettings("ole.berg@example.com")
        val rows = installationRows()
        settle(10) { false }
        assertEquals(0, rows.childCount)
        assertTrue(GlobalContext.get().get<InstallationManager>().installationsLiveData.value.isNullOrEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> bindingOf(view: View): T = view.getTag(R.id.dataBinding) as T

    private fun shownFragment(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Opens the installation row at [index] and waits for the screen it leads to. */
    private fun openRow(index: Int, destinationId: Int) {
        val rows = installationRows()
        settle { rows.childCount > index }
        rows.getChildAt(index).performClick()
        settle { destination() == destinationId }
        assertEquals(destinationId, destination())
    }

    /**
     * The smart-charging installation's row opens its charging details; the charge plan
     * polled from the backend charges the connector's 20 kWh by its 07:00 departure, and the time
     * since the car was plugged in shows.
     */
    @Test
    fun detailsShowTheChargePlan() {
        // 20 kWh fit before 07:00 only when 07:00 is hours away: the clock reads noon or midnight here.
        val zone = TimeZone.getDefault()
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format((12 - utcHour + 36) % 24 - 12)))
        try { showTheChargePlan() } finally { TimeZone.setDefault(zone) }
    }

    private fun showTheChargePlan() {
        openSettings("hanne.holm@example.com")
        openRow(0, R.id.ioChargingDetailsScreen)
        val details = shownFragment() as IOChargingDetailsFragment
        settle { details.scheduleGraph.values.isNotEmpty() }
        val plan = details.scheduleGraph.values
        assertEquals(20.0, plan.last().second, 0.01)
        // The kWh labels, one per grid line, stand apart.
        assertTrue(details.scheduleGraph.gridLineGap > details.scheduleGraph.textPaint.fontSpacing)
        val departure = Calendar.getInstance().apply { time = plan.last().first }
        assertEquals(7, departure.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, departure.get(Calendar.MINUTE))
        assertEquals("Kirkevej 5", details.viewModel.streetName.get())
        // The car was plugged in half an hour before.
        assertTrue(details.viewModel.timeUntilText.get()!!.startsWith("00:3"))
    }

    /** The installation of [chargeBoxId] as the backend has it now. */
    private fun installation(chargeBoxId: String) =
        runBlocking { GlobalContext.get().get<InstallationManager>().getInstallations() }?.first { it.chargeBoxId == chargeBoxId }

    private fun <T : View> viewsOf(view: View?, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it), type) } }.orEmpty()

    /**
     * The details screen offers the day's recommended amount (15 kWh for the 20 set); taking
     * it stores it with the backend and the installation has it.
     */
    @Test
    fun recommendedAmountIsTaken() {
        openSettings("hanne.holm@example.com")
        openRow(0, R.id.ioChargingDetailsScreen)
        val details = shownFragment() as IOChargingDetailsFragment
        settle { details.childFragmentManager.findFragmentByTag("recommended_amount_dialog_fragment")?.view != null }
        val dialog = details.childFragmentManager.findFragmentByTag("recommended_amount_dialog_fragment") as DialogFragment
        bindingOf<ChargeAmountBinding>(dialog.requireView()).button2.performClick()
        settle { installation("HB1001")?.smartChargingConfiguration?.desiredRange == 15 && dialog.isRemoving }
        assertEquals(15, installation("HB1001")?.smartChargingConfiguration?.desiredRange)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    /**
     * The row of the older smart-charging box opens its sheet; switching smart charging off
     * there turns it off with the backend and on the row.
     */
    @Test
    fun smartChargingSwitchedOffFromTheSheet() {
        openSettings("hanne.holm@example.com")
        val rows = installationRows()
        settle { rows.childCount == 2 }
        rows.getChildAt(1).performClick()
        val manager = activity.supportFragmentManager
        settle { manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")?.view != null }
        val sheet = manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")!!
        val switch = viewsOf(sheet.view, SwitchCompat::class.java).single()
        assertTrue(switch.isChecked)
        switch.performClick()
        settle { installation("HB2002")?.flexEnabled == false && texts(rows.getChildAt(1)).last() == "Smart charging off" }
        assertEquals(false, installation("HB2002")?.flexEnabled)
        assertEquals("Smart charging off", texts(rows.getChildAt(1)).last())
    }

    /** Opens the smart-charging sheet of the older box (row 1). */
    private fun openSheet(): Fragment {
        val rows = installationRows()
        settle { rows.childCount == 2 }
        rows.getChildAt(1).performClick()
        val manager = activity.supportFragmentManager
        settle { manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")?.view != null }
        return manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")!!
    }

    /**
     * From the sheet the weekly schedule opens; Tuesday's start moved to 23:00 is stored
     * with the backend when the screen is left.
     */
    @Test
    fun weeklyScheduleIsEdited() {
        openSettings("hanne.holm@example.com")
        val sheet = openSheet()
        bindingOf<ScreenContentBinding>(sheet.requireView()).mContainer.performClick()
        settle { destination() == R.id.scheduleScreen }
        assertEquals(R.id.scheduleScreen, destination())
        val schedule = bindingOf<ScheduleBinding2>(shownFragment()!!.requireView())
        schedule.tuesdayButton.performClick()
        settle(10) { false }
        assertTrue(schedule.seekBar.isShown)
        schedule.seekBar.progress = 10000
        activity.onBackPressedDispatcher.onBackPressed()
        // The car is plugged in, so leaving tells that the change applies from the next charge.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { destination() == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, destination())
        assertEquals("23:00", installation("HB2002")?.smartChargingData?.weeklySchedule?.tuesday?.startTime)
        assertEquals("22:00", installation("HB2002")?.smartChargingData?.weeklySchedule?.monday?.startTime)
    }

    /** The details screen of the smart-charging box (row 0) and its binding. */
    private fun openDetails(): SmartChargingDetailsBinding {
        openRow(0, R.id.ioChargingDetailsScreen)
        val details = shownFragment() as IOChargingDetailsFragment
        settle { details.scheduleGraph.values.isNotEmpty() }
        return bindingOf(details.requireView())
    }

    private fun detailsDialog(tag: String): DialogFragment {
        val details = shownFragment() as IOChargingDetailsFragment
        settle { details.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return details.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** In the details' settings the power is set to one phase and the backend has it. */
    @Test
    fun powerSetToOnePhase() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.warningIcon.performClick()
        // The settings rows stand one below the other.
        settle { details.monthPanel.root.height > 0 }
        assertTrue(details.usagePanel.root.top >= details.monthPanel.root.bottom && details.headerPanel.root.top >= details.usagePanel.root.bottom)
        details.usagePanel.root.performClick()
        val dialog = detailsDialog("effect_dialog_fragment")
        val effects = bindingOf<ActionButtonsBinding>(dialog.requireView())
        assertEquals(listOf("1", "phase"), texts(effects.amountLabelsOne.root).take(2))
        effects.amountLabelsOne.root.performClick()
        settle(10) { false }
        effects.primaryButton.performClick()
        settle { installation("HB1001")?.smartChargingConfiguration?.phaseCount == 1 }
        assertEquals(1, installation("HB1001")?.smartChargingConfiguration?.phaseCount)
    }

    /** Preheating is turned on from the details' settings; the plan then ends with it. */
    @Test
    fun preheatingTurnedOn() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.warningIcon.performClick()
        details.headerPanel.root.performClick()
        val dialog = detailsDialog("preheating_dialog_fragment")
        viewsOf(dialog.view, Button::class.java)[1].performClick()
        // The user leaves the app while the change is sent; the sheet closes once it is done.
        controller.pause().stop()
        settle { installation("HB1001")?.smartChargingConfiguration?.userConfiguration?.preheatInMinutes == 30 && !dialog.isAdded }
        assertEquals(30, installation("HB1001")?.smartChargingConfiguration?.userConfiguration?.preheatInMinutes)
        assertTrue(!dialog.isAdded)
    }

    /** "Charge now" on the details screen boosts without a limit; the polled plan shows the boost until it is stopped. */
    @Test
    fun chargeNowBoosts() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.rangeText.performClick()
        val dialog = detailsDialog("boost_confirmation_dialog_fragment")
        val boost = bindingOf<DialogButtonsBinding2>(dialog.requireView())
        boost.unlimitedOption.performClick()
        settle(10) { false }
        boost.confirmButton.performClick()
        val viewModel = (shownFragment() as IOChargingDetailsFragment).viewModel
        settle { viewModel.immediateChargeEnabled.get() }
        assertTrue(viewModel.immediateChargeEnabled.get())
        // The boost is stopped again; the plan goes back to charging by the departure.
        settle { details.actionButton.visibility == View.VISIBLE && details.actionButton.hasOnClickListeners() }
        assertEquals(View.VISIBLE, details.actionButton.visibility)
        details.actionButton.performClick()
        settle { !viewModel.immediateChargeEnabled.get() }
        assertEquals(false, viewModel.immediateChargeEnabled.get())
    }

    /** The time-boxed boost (the sheet's first option) shows the screen boosted, with its stop button. */
    @Test
    fun timeBoxedBoostShowsItsStop() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.rangeText.performClick()
        bindingOf<DialogButtonsBinding2>(detailsDialog("boost_confirmation_dialog_fragment").requireView()).confirmButton.performClick()
        val viewModel = (shownFragment() as IOChargingDetailsFragment).viewModel
        settle { viewModel.immediateChargeEnabled.get() && details.actionButton.visibility == View.VISIBLE }
        assertTrue(viewModel.immediateChargeEnabled.get())
        assertEquals(View.VISIBLE, details.actionButton.visibility)
    }

    /** The details' close button, and back, leave them for the settings screen. */
    @Test
    fun closeAndBackLeaveTheDetails() {
        openSettings("hanne.holm@example.com")
        openDetails().infoIcon.performClick()
        settle(10) { false }
        assertEquals(R.id.settingsScreen, destination())
        openDetails()
        activity.onBackPressedDispatcher.onBackPressed()
        settle(10) { false }
        assertEquals(R.id.settingsScreen, destination())
    }

    /** The departure time is moved to 06:00 on the details screen and the backend has it. */
    @Test
    fun departureTimeMoved() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.ioConfigurationBinding.rightFrame.performClick()
        val dialog = detailsDialog("departure_time_dialog_fragment")
        val picker = bindingOf<PickerBinding2>(dialog.requireView())
        picker.firstPicker.value = 6
        picker.okButton.performClick()
        settle { installation("HB1001")?.smartChargingConfiguration?.departureTime == "06:00" }
        assertEquals("06:00", installation("HB1001")?.smartChargingConfiguration?.departureTime)
    }

    /**
     * The older box's sheet offers the move to the new smart charging; the guide
     * leads to the box's set-up, whose save moves the box's configuration over with the backend.
     */
    @Test
    fun olderBoxMigratedThroughGuideAndSetUp() {
        openSettings("hanne.holm@example.com")
        val sheet = openSheet()
        bindingOf<ScreenContentBinding>(sheet.requireView()).mActionButton.performClick()
        settle { destination() == R.id.ioOnboarding }
        assertEquals(R.id.ioOnboarding, destination())
        // The first page's own button leads on; from the second page the guide's next and finish show.
        val guide = bindingOf<TabPagerBinding2>(shownFragment()!!.requireView())
        settle { shownFragment()!!.childFragmentManager.findFragmentByTag("f0")?.view != null }
        bindingOf<CounterBinding>(shownFragment()!!.childFragmentManager.findFragmentByTag("f0")!!.requireView()).mActionButton.performClick()
        settle { guide.viewPager.currentItem == 1 && guide.finishButton.isShown && guide.finishButton.alpha == 1f }
        for (button in listOf(guide.nextButton, guide.finishButton)) assertTrue(button.isShown && button.alpha == 1f && button.width > 0 && button.height > 0)
        guide.nextButton.performClick()
        settle { guide.viewPager.currentItem == 2 }
        assertEquals(2, guide.viewPager.currentItem)
        guide.finishButton.performClick()
        settle { destination() == R.id.ioBoxConfigScreen }
        assertEquals(R.id.ioBoxConfigScreen, destination())
        bindingOf<TabPagerBinding>(shownFragment()!!.requireView()).saveButton.performClick()
        settle { installation("HB2002")?.ioVersion == IOVersion.V2 }
        assertEquals(IOVersion.V2, installation("HB2002")?.ioVersion)
        assertEquals(false, installation("HB2002")?.smartChargingConfiguration?.isDefaultConfiguration)
        // The save leaves the guide too, as the guide's close does.
        settle { destination() != R.id.ioBoxConfigScreen }
        assertTrue(runCatching { activity.getNavController().getBackStackEntry(R.id.ioOnboarding) }.isFailure)
    }

    /** Refused: a car that is not plugged in cannot charge now; the backend refuses and the screen says so. */
    @Test
    fun chargeNowRefusedWithoutCar() {
        openSettings("karin.lund@example.com")
        openRow(0, R.id.ioChargingDetailsScreen)
        val details = bindingOf<SmartChargingDetailsBinding>(shownFragment()!!.requireView())
        details.rangeText.performClick()
        val dialog = detailsDialog("boost_confirmation_dialog_fragment")
        val boost = bindingOf<DialogButtonsBinding2>(dialog.requireView())
        boost.unlimitedOption.performClick()
        settle(10) { false }
        boost.confirmButton.performClick()
        val error = activity.getString(R.string.smart_charging_boost_error)
        settle { error in texts(activity.window.decorView) }
        assertTrue(error in texts(activity.window.decorView))
        assertEquals(false, (shownFragment() as IOChargingDetailsFragment).viewModel.immediateChargeEnabled.get())
    }

    /** The energy to charge is set to 30 kWh on the details screen's sheet and the backend has it. */
    @Test
    fun chargeAmountSet() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.ioConfigurationBinding.leftFrame.performClick()
        val dialog = detailsDialog("charge_amount_dialog_fragment")
        val sheet = bindingOf<IoChargeAmountBinding>(dialog.requireView())
        sheet.amountSeekBar.progress = 25
        settle(10) { false }
        sheet.secondaryButton.performClick()
        settle { installation("HB1001")?.smartChargingConfiguration?.desiredRange == 30 }
        assertEquals(30, installation("HB1001")?.smartChargingConfiguration?.desiredRange)
    }

    /** Smart charging is turned off from the details' settings, after the confirmation sheet. */
    @Test
    fun smartChargingTurnedOffFromDetails() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.warningIcon.performClick()
        details.monthPanel.root.performClick()
        val dialog = detailsDialog("disable_io_dialog_fragment")
        bindingOf<ProgressButtonBinding>(dialog.requireView()).actionButton.performClick()
        settle { installation("HB1001")?.flexEnabled == false }
        assertEquals(false, installation("HB1001")?.flexEnabled)
    }

    /**
     * The older charger's row on the profile opens its classic charging details, whose timer
     * counts from the plug-in three quarters of an hour before; the back button leaves them.
     */
    @Test
    fun classicDetailsTimerRuns() {
        startSignedIn("jens.vang@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { destination() == R.id.profileFragment }
        val rows = listIn(R.id.profile_flex_module)
        settle { rows.childCount > 0 && "Skovvej 12" in texts(rows.getChildAt(0)) }
        rows.getChildAt(0).performClick()
        settle { destination() == R.id.chargingDetails }
        assertEquals(R.id.chargingDetails, destination())
        val details = bindingOf<InfoRowBinding>(shownFragment()!!.requireView())
        settle { details.labelText.text.startsWith("00:4") }
        assertEquals("Skovvej 12", details.titleText.text.toString())
        assertTrue(details.labelText.text.startsWith("00:4"))
        details.iconView.performClick()
        settle { destination() == R.id.profileFragment }
        assertEquals(R.id.profileFragment, destination())
    }

    /** Opens the settings screen of the customer with an installation still to come (shown with all installation statuses on). */
    private fun openSettingsWithPending(): RecyclerListBinding2 {
        (GlobalContext.get().get<FeatureFlagManager>().resolvers.first() as FeatureFlagResolver).setOverride("show_all_installation_statuses", true)
        openSettings("jens.vang@example.com")
        val module = bindingOf<RecyclerListBinding2>(activity.findViewById(R.id.pending_installations_include))
        settle { module.itemList.childCount > 0 }
        return module
    }

    /** The installation still to come asks for the survey; its row opens the survey in the web view. */
    @Test
    fun surveyOpensInTheWebView() {
        val module = openSettingsWithPending()
        val row = module.itemList.getChildAt(0)
        assertTrue(activity.getString(R.string.installation_survey_info_fill_out) in texts(row))
        // The row's survey button shows its word.
        val survey = viewsOf(row, TextView::class.java).first { it.text == activity.getString(R.string.installation_survey_button_fill) && it.isShown }
        settle { survey.width > 0 }
        assertTrue(survey.width > 0)
        row.performClick()
        settle { destination() == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, destination())
        val entry = activity.getNavController().currentBackStackEntry!!
        assertEquals("http://127.0.0.1:8321/survey/INST-6006", entry.arguments?.getString("externalUrl"))
        assertEquals("Havnegade 3", entry.arguments?.getString("title"))
    }

    /** Beside the installation still to come, the AR button opens the AR car screen. */
    @Test
    fun arCheckOpensTheArScreen() {
        val module = openSettingsWithPending()
        assertEquals(View.VISIBLE, module.rootLayout.visibility)
        settle { module.rightButton.width > 0 }
        assertTrue(viewsOf(module.rightButton, TextView::class.java).single().width > 0)
        module.rightButton.performClick()
        settle { destination() == R.id.AldeViaScreen }
        assertEquals(R.id.AldeViaScreen, destination())
    }

    /**
     * Without network: the departure time cannot reach the backend; the sheet stays open
     * and tells the user to check the connection.
     */
    @Test
    fun departureTimeWithoutNetwork() {
        openSettings("hanne.holm@example.com")
        val details = openDetails()
        details.ioConfigurationBinding.rightFrame.performClick()
        val dialog = detailsDialog("departure_time_dialog_fragment")
        // The phone loses its connection: the app's HTTP client can send nothing more.
        (GlobalContext.get().get<Retrofit>().callFactory() as OkHttpClient).dispatcher.executorService.shutdown()
        val picker = bindingOf<PickerBinding2>(dialog.requireView())
        picker.firstPicker.value = 6
        picker.okButton.performClick()
        val error = activity.getString(R.string.error_check_internet_connection)
        settle { error in texts(dialog.requireDialog().window!!.decorView) }
        assertTrue(error in texts(dialog.requireDialog().window!!.decorView))
        assertTrue(dialog.isAdded)
    }

    /** The link to the schedule view opens the settings and, for a customer with one charger, its charging details. */
    @Test
    fun scheduleViewLinkOpensTheDetails() {
        val controller = startSignedIn("karin.lund@example.com")
        val installations = GlobalContext.get().get<InstallationManager>().installationsLiveData
        settle { installations.value?.size == 1 }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings/installations/scheduleview/monday")))
        settle { destination() == R.id.ioChargingDetailsScreen }
        assertEquals(R.id.ioChargingDetailsScreen, destination())
    }

    /**
     * The older boost: on the profile, the row of the older box whose car waits for its
     * schedule starts charging now (the older flex start) and opens the classic charging details.
     */
    @Test
    fun olderBoxChargesNowFromTheProfile() {
        startSignedIn("jens.vang@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { destination() == R.id.profileFragment }
        val rows = listIn(R.id.profile_flex_module)
        settle { rows.childCount > 1 && "Vestergade 7" in texts(rows.getChildAt(1)) }
        rows.getChildAt(1).performClick()
        val schedules = GlobalContext.get().get<InstallationManager>().scheduleDataLiveData
        settle { destination() == R.id.chargingDetails && schedules.value?.firstOrNull { it.chargePointId == "HB7007" }?.transactionData?.isBoosted == true }
        assertEquals(R.id.chargingDetails, destination())
        assertEquals(true, schedules.value?.firstOrNull { it.chargePointId == "HB7007" }?.transactionData?.isBoosted)
    }

    /**
     * Refused: the older box that cannot do the new smart charging is moved over
     * through the guide and the set-up; the backend refuses and the set-up screen says so.
     */
    @Test
    fun migrationRefusedForAnUnsupportedBox() {
        openSettings("jens.vang@example.com")
        val rows = installationRows()
        settle { rows.childCount == 2 && "Vestergade 7" in texts(rows.getChildAt(1)) }
        rows.getChildAt(1).performClick()
        val manager = activity.supportFragmentManager
        settle { manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")?.view != null }
        bindingOf<ScreenContentBinding>(manager.findFragmentByTag("smart_charging_sheet_dialog_fragment")!!.requireView()).mActionButton.performClick()
        settle { destination() == R.id.ioOnboarding }
        bindingOf<TabPagerBinding2>(shownFragment()!!.requireView()).finishButton.performClick()
        settle { destination() == R.id.ioBoxConfigScreen }
        assertEquals(R.id.ioBoxConfigScreen, destination())
        val setUp = bindingOf<TabPagerBinding>(shownFragment()!!.requireView())
        // The departure time's tip stands above its row, clear of it; its OK leads to the amount's tip.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(Gravity.TOP, tip.window!!.attributes.gravity)
        assertTrue(tip.window!!.decorView.height <= IntArray(2).also(setUp.departureRow.rightFrame::getLocationInWindow)[1])
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { ShadowDialog.getLatestDialog() !== tip && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        setUp.saveButton.performClick()
        val error = activity.getString(R.string.smart_charging_configurator_error)
        settle { error in texts(activity.window.decorView) }
        assertTrue(error in texts(activity.window.decorView))
        assertEquals(IOVersion.V1, installation("HB7007")?.ioVersion)
    }
}
