/*
 * Drives the app in Robolectric against the backend, with a signed-in customer who has one
 * subscription, through the e-mobility profile opened from the map. Each test calls
 * signedInOnTheMap first, since that sets the controller the other helpers read. Most tests then
 * switch the profile on through the flag screen with turnOnTheEMobilityProfileOverride; one writes
 * the override preference directly instead. From the opened profile, tests read either the child
 * fragment in its container or the clickable semantics nodes of its Compose top section. The local
 * settle advances the main looper's clock while it polls, and tearDown clears the override
 * preferences and stops Koin, so no flag and no DI object carries into the next test.
 */
package dk.ixvovo.bright.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.carselect.CarSelectionViewModel
import app.content.CarProfileFragment
import app.content.SubscriptionSelectorDialog
import app.databinding.DetailBinding
import app.databinding.ForecastModuleBinding
import app.featureflags.defaults.FeatureFlagDefaults
import app.power.PowerGraphAdapter
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
import app.featureflags.ui.FeatureFlagPasswordFragment
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputEditText
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.startBackend
import ui.featureflags.FeatureFlagViewModel
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The feature-flag override turns the e-mobility profile on; the map's profile button opens it
 * with the car profile; its subscription selector swaps to the home-power profile and back; the power profile's
 * consumption and forecast module show laid out, the module opening the forecast screen. Picking the profile
 * already shown keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class EMobilityProfileTest {

    /**
     * The Robolectric application, used here for shared preferences and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by signedInOnTheMap, so every test must call that before anything that reads
     * activity or controller.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read from the controller on every access, so it follows the running activity after newIntent
     * delivers an intent to it.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Runs before every test, ahead of any customer being added to the backend.
        startBackend()
    }

    @After
    fun tearDown() {
        // commit() writes synchronously, so overrides written through the flag screen or directly
        // by a test are gone before the next test begins.
        app.getSharedPreferences(OVERRIDES, Context.MODE_PRIVATE).edit().clear().commit()
        // Stops the Koin context, so the next test does not reuse this test's objects from
        // GlobalContext.
        stopKoin()
    }

    /**
     * Polls until the check holds or about 20 seconds of wall time pass. On timeout it returns
     * without failing, so the assertion after each call is what reports a miss. Each round
     * advances the looper's clock by 50 ms and then sleeps 50 ms, so both timed UI work and
     * background answers can progress.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // The clock moves on too, so the profile's wipe animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // runCatching turns an exception thrown by the check, such as a !! on a view not built
            // yet, into false, so the loop keeps waiting instead of failing early.
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(50)
        }
    }

    /**
     * Adds the customer with one subscription for the given car and a single charging key, then
     * starts the app on the map. It then signs in through the e-mail token flow and returns once a
     * user token exists and the car list has loaded.
     */
    private fun signedInOnTheMap(email: String, car: String) {
        BackendStandIn.addCustomer(email, "Rut", "Dahl")
        BackendStandIn.addSubscription(email, "Charge Flex", car, "Type2", "CCS", listOf("KEY-1301"))
        // Set before the activity is built; the wait below then expects startup to land on the map
        // rather than on the sign-in screen.
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        val auth = GlobalContext.get().get<AuthenticationManager>()
        // runBlocking holds the test thread until sign-up, token verification and sign-in have all
        // finished. The token is taken from the query of the last sign-in link the backend
        // produced for this address.
        runBlocking {
            auth.startEmailSignUp(email)
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        // The car list is waited for as well, so later steps that expect the car profile do not
        // race its loading.
        settle { auth.userToken != null && GlobalContext.get().get<CarSelectionViewModel>().carList.value?.isNotEmpty() == true }
    }

    /**
     * An activity-level dialog found by tag; null when it is not shown.
     */
    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The e-mobility profile's override switched on through the settings' override screen. */
    private fun turnOnTheEMobilityProfileOverride() {
        // Delivers a view intent for the settings screen to the running activity.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/settings")))
        settle { activity.findViewById<View>(R.id.app_cell_container) != null }
        val row = activity.findViewById<ViewGroup>(R.id.app_cell_container).getChildAt(0)
        // The repeated taps on the first app cell lead to either the password sheet or the flag
        // screen, and the next wait accepts whichever appears.
        repeat(5) { row.performClick() }
        // Either dialog may be the one shown; the password step below runs only when its sheet is
        // present.
        settle { dialog("feature_flag_ui_password_dialog")?.view != null || dialog(FLAGS)?.view != null }
        (dialog("feature_flag_ui_password_dialog") as FeatureFlagPasswordFragment?)?.let { sheet ->
            val field = find(sheet.requireView(), TextInputEditText::class.java)!!
            field.setText("stand-in-flags")
            // The done editor action submits the typed text, as the keyboard's done key would.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        settle { dialog(FLAGS)?.view != null }
        // The view model is fetched with the flag dialog as its owner, so this is the instance
        // that dialog holds.
        ViewModelProvider(dialog(FLAGS)!!)[FeatureFlagViewModel::class.java].toggleFeatureFlag("emobility_profile", true)
        dialog(FLAGS)!!.dismiss()
        // Back leaves settings, and the wait below expects the map, where the profile button is.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
    }

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first match of the type; null if none matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Taps the map's profile button, asserts that navigation reached the e-mobility profile, and
     * returns that fragment from the nav host's child fragments.
     */
    private fun openProfile(): EMobilityProfileFragment {
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.eMobilityProfileFragment }
        assertEquals(R.id.eMobilityProfileFragment, activity.getNavController().currentDestination?.id)
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is EMobilityProfileFragment } as EMobilityProfileFragment
    }

    /**
     * The fragment in the profile's container, that is, the car profile or the power profile,
     * whichever is shown; null before one is added.
     */
    private fun child(profile: EMobilityProfileFragment): Fragment? =
        profile.childFragmentManager.findFragmentById(R.id.fragment_container)

    /** Picks the selector's row whose title is [title]. */
    private fun pick(profile: EMobilityProfileFragment, title: String) {
        // The selector is a child of the profile, not of the activity, so both the wait and the
        // lookup use the profile's fragment manager.
        settle { (profile.childFragmentManager.findFragmentByTag(SELECTOR) as SubscriptionSelectorDialog?)?.view != null }
        val selector = profile.childFragmentManager.findFragmentByTag(SELECTOR) as SubscriptionSelectorDialog
        val list = selector.requireView().findViewById<RecyclerView>(R.id.subscription_recycler_view)
        // The list is measured and laid out by hand at a width of 1080 and a height of at most
        // 2000 pixels, so the RecyclerView creates row views that can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 2000)
        // Takes the first created row whose texts include the title exactly; first() throws when
        // no row matches, which fails the test.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> find(row, TextView::class.java).let { _ -> texts(row).contains(title) } }
        row.performClick()
        // Idling the looper runs the work the click posted before the caller waits on its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every TextView's text under the view, depth first; a TextView itself is not searched any
     * further.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The override opens the e-mobility profile on the car; the selector swaps to home power and back. */
    @Test
    fun theOverrideOpensTheEMobilityProfileWhoseSelectorSwapsCarAndHomePower() {
        signedInOnTheMap("rut.dahl@example.com", "Blue Hatch")
        turnOnTheEMobilityProfileOverride()
        val profile = openProfile()
        // The selection starts on the car profile, so the first child is waited for as a
        // CarProfileFragment.
        settle { child(profile) is CarProfileFragment }
        assertTrue(child(profile) is CarProfileFragment)

        // With one car the title opens the selector, which also lists the home-power profile.
        val car = child(profile)!!.requireView().getTag(R.id.dataBinding) as DetailBinding
        // The binding comes from the view's dataBinding tag. Waiting for its loading flag ensures
        // the reading state is bound before the upgrade button is tapped.
        settle { car.readingState?.loadingVisible?.get() == true }
        car.upgradeButton.performClick()
        // Picks the home-power row by its title.
        pick(profile, "Acme Power")
        // The power profile is recognised by its class's simple name.
        settle { child(profile)?.javaClass?.simpleName == "PowerProfileFragment" }
        assertTrue(child(profile)?.javaClass?.simpleName == "PowerProfileFragment")
        // Picking power sets wasPowerProfileSelected to true; picking the subscription again below
        // sets it back to false.
        assertTrue(GlobalContext.get().get<UserSettings>().wasPowerProfileSelected)

        // On the power profile the selector's button carries its word, and the selector opens from its title.
        assertTrue(texts(child(profile)!!.requireView()).contains(app.getString(R.string.power_profile_selector_button)))
        // The first TextSwitcher in the power profile is its title; tapping it opens the selector
        // again.
        find(child(profile)!!.requireView(), TextSwitcher::class.java)!!.performClick()
        pick(profile, "Charge Flex")
        settle { child(profile) is CarProfileFragment }
        assertTrue(child(profile) is CarProfileFragment)
        assertEquals(false, GlobalContext.get().get<UserSettings>().wasPowerProfileSelected)

        // Picking the profile already shown keeps it as it is.
        val shown = child(profile)
        // The selector is opened directly this time, and the row already shown is picked again.
        profile.openSubscriptionSelector()
        pick(profile, "Charge Flex")
        // Once the selector is gone the pick has been handled. The identity check then shows that
        // the same child fragment is still shown and was not replaced.
        settle { profile.childFragmentManager.findFragmentByTag(SELECTOR) == null }
        assertTrue(child(profile) === shown)
    }

    /** Below the car the profile shows its consumption module and, for the customer's own car, the forecast module. */
    @Test
    fun theCarProfileShowsItsConsumptionAndForecastModules() {
        signedInOnTheMap("ebbe.lyng@example.com", "Green Estate")
        turnOnTheEMobilityProfileOverride()
        val profile = openProfile()
        settle { child(profile)?.view != null }
        val car = child(profile)!!.requireView().getTag(R.id.dataBinding) as DetailBinding
        // Heights above zero show that both modules were actually laid out, not only set visible.
        settle { car.consumptionLayout.root.height > 0 && car.forecastLayout.root.height > 0 }
        assertEquals(View.VISIBLE, car.consumptionLayout.root.visibility)
        assertEquals(View.VISIBLE, car.forecastLayout.root.visibility)
        assertTrue(car.consumptionLayout.root.height > 0 && car.forecastLayout.root.height > 0)
        // Its graph shows the hours of today's forecast.
        val graph = car.forecastLayout.forecastGraph
        // Adds up the items of the series each pager's adapter builds for index 0; a pager with no
        // adapter, or one that is not a PowerGraphAdapter, counts as 0.
        fun hours() = listOf(graph.graphViewPagerA, graph.graphViewPagerB).sumOf { (it.adapter as? PowerGraphAdapter)?.buildSeries(0, true)?.items?.size ?: 0 }
        settle { hours() > 0 }
        assertTrue(hours() > 0)
        // The charging-keys row names the car's key.
        val keys = app.resources.getQuantityString(R.plurals.car_details_keys_description, 1, 1)
        // The expected title is the plural string for a quantity of one, formatted with 1,
        // matching the single key the subscription was created with.
        settle { car.chargingKeysLayout.tokenList.titleView.text.toString() == keys }
        assertEquals(keys, car.chargingKeysLayout.tokenList.titleView.text.toString())
    }

    /** The home-power profile (chosen before) shows its forecast module, whose link opens the forecast screen. */
    @Test
    fun thePowerProfilesForecastModuleOpensTheForecast() {
        signedInOnTheMap("mads.krog@example.com", "Lumo City")
        // Writes the override straight into the override preferences instead of going through the
        // flag screen; tearDown clears it.
        app.getSharedPreferences(OVERRIDES, Context.MODE_PRIVATE).edit().putBoolean("emobility_charging", true).commit()
        // Set before the profile opens, and the test then expects the profile to open on the power
        // profile.
        GlobalContext.get().get<UserSettings>().wasPowerProfileSelected = true
        val profile = openProfile()
        settle { child(profile)?.view != null }
        val power = child(profile)!!
        assertEquals("PowerProfileFragment", power.javaClass.simpleName)
        // The month's consumption shows at its full width once known (the screen's content is laid out again).
        val used = power.requireView().findViewById<TextView>(R.id.power_details)
        // A width at least as large as the painted text's width means the text fits on the line
        // once the value has loaded and the content has been laid out again.
        settle { used.text.isNotEmpty() && used.width >= used.paint.measureText(used.text.toString()) }
        assertTrue(used.text.isNotEmpty() && used.width >= used.paint.measureText(used.text.toString()))
        // The module is reached as the parent of its forecast selector; that parent's dataBinding
        // tag holds the ForecastModuleBinding.
        val module = power.requireView().findViewById<View>(R.id.forecast_selector).parent as ViewGroup
        assertEquals(View.VISIBLE, module.visibility)
        // Its graph shows the forecast's graph state: the axis is labelled.
        val graph = (module.getTag(R.id.dataBinding) as ForecastModuleBinding).forecastGraph
        settle { (graph.axis5Switcher.currentView as TextView).text.isNotEmpty() }
        assertTrue((graph.axis5Switcher.currentView as TextView).text.isNotEmpty())
        // Position of the see-more text among the module's texts; indexOf returns -1 when it is
        // absent.
        val link = texts(module).indexOf(app.getString(R.string.consumption_see_more))
        assertTrue(link >= 0)
        // Depth-first search for the first TextView whose text equals the see-more string.
        fun seeMore(v: View): View? = if (v is TextView && v.text.toString() == app.getString(R.string.consumption_see_more)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { seeMore(g.getChildAt(it)) } }
        seeMore(module)!!.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.powerForecastFragment }
        assertEquals(R.id.powerForecastFragment, activity.getNavController().currentDestination?.id)
    }

    /** The top section's row: its rightmost button (settings) opens the settings screen. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theTopRowsSettingsButtonOpensTheSettings() {
        signedInOnTheMap("ole.berg@example.com", "Grey Wagon")
        turnOnTheEMobilityProfileOverride()
        val profile = openProfile()
        val top = profile.requireView().findViewById<ComposeView>(R.id.top_section_layout)
        // Each call measures and lays out the Compose root, reached as the ComposeView's first
        // child. It then keeps the merged semantics nodes that carry a click action.
        fun buttons() = (top.getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Three clickable nodes are expected; the next assertion orders them by their left bound.
        settle { buttons().size == 3 }
        assertEquals(3, buttons().size)
        // Each button carries its word beside the placeholder icon.
        assertEquals(listOf("Map", "News", "Settings"), buttons().sortedBy { it.boundsInRoot.left }
            .map { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } })
        // Invokes the click action of the rightmost node directly, without touch dispatch.
        buttons().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, activity.getNavController().currentDestination?.id)
    }

    /** The top section's row: its news button (the middle one) opens the news feed sheet with the customer's news. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theTopRowsNewsButtonOpensTheNewsFeed() {
        signedInOnTheMap("lis.holt@example.com", "White Van")
        turnOnTheEMobilityProfileOverride()
        val profile = openProfile()
        val top = profile.requireView().findViewById<ComposeView>(R.id.top_section_layout)
        fun buttons() = (top.getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        settle { buttons().size == 3 }
        // Sorted by left bound, index 1 is the middle of the three buttons.
        buttons().sortedBy { it.boundsInRoot.left }[1].config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.getNavController().currentDestination?.id == R.id.newsFeedBottomSheet }
        assertEquals(R.id.newsFeedBottomSheet, activity.getNavController().currentDestination?.id)
        // Kept as lambdas, so each call looks up the sheet and its list again; neither exists
        // until navigation has finished.
        val sheet = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<NewsFeedBottomSheet>().firstOrNull() }
        val list = { sheet()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Waits for exactly two created rows before reading their titles.
        settle { (list()?.childCount ?: 0) == 2 }
        val titles = (0 until list()!!.childCount).flatMap { texts(list()!!.getChildAt(it)) }
        assertTrue(titles.containsAll(listOf("Keep your range in winter", "New fast chargers along the motorway")))
    }

    /** The top section's terms notice (the back end's surcharge notice, shown on the profile): a tap opens its link. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theTopSectionsTermsNoticeOpensItsLinkInTheWebView() {
        // Pushed before sign-in; the resolver returns true for flagEight and null for every other
        // flag.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        signedInOnTheMap("tove.lind@example.com", "Red Coupe")
        turnOnTheEMobilityProfileOverride()
        val profile = openProfile()
        val top = profile.requireView().findViewById<ComposeView>(R.id.top_section_layout)
        // The first clickable node whose texts include the notice's title; null until the top
        // section shows it.
        fun notice() = (top.getChildAt(0) as RootForTest).also { it.measureAndLayoutForTest() }
            .semanticsOwner.getAllSemanticsNodes(true).firstOrNull { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Energy surcharge" } == true
            }
        settle { notice() != null }
        notice()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, activity.getNavController().currentDestination?.id)
        // The web view receives the link as its externalUrl argument, and only the link's ending
        // is checked.
        assertTrue(activity.getNavController().currentBackStackEntry?.arguments?.getString("externalUrl")!!.endsWith("terms/energy-surcharge"))
    }

    /**
     * Preference-file and fragment names shared by the helpers and tearDown.
     */
    companion object {
        /**
         * Name of the shared-preferences file holding the flag overrides; tearDown clears it after
         * each test.
         */
        private const val OVERRIDES = "io.shortcut.featureflags.ui.preferences.UiFeatureFlagView"
        /**
         * Tag of the flag screen dialog in the activity's fragment manager.
         */
        private const val FLAGS = "io.shortcut.featureflags.ui.UiFeatureFlagView"
        /**
         * Tag of the subscription selector dialog in the profile's child fragment manager.
         */
        private const val SELECTOR = "subscription_selector_dialog_fragment"
    }
}
