package app.consumption

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.content.ProfileFragmentDirections
import app.databinding.ConsumptionBinding
import app.databinding.ConsumptionSessionItemBinding
import app.databinding.ConsumptionViewBinding
import app.databinding.TextSwitcherPagerBinding
import app.databinding.TimePeriodTabsBinding
import backend.BackendStandIn
import backend.ConsumptionRoutes
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.consumption.ConsumptionFragment
import dk.ixvovo.bright.consumption.ConsumptionRedesignFragment
import dk.ixvovo.bright.consumption.graph.ConsumptionGraphWeek
import dk.ixvovo.bright.consumption.model.SessionValueType
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.consumption.model.meterValueToString
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The consumption history comes from the backend after sign-in, is cached, and later fetches bring only what is new. */
@RunWith(RobolectricTestRunner::class)
class ConsumptionHistoryTest {

    private lateinit var auth: AuthenticationManager

    @Before
    fun setUp() {
        startBackend()
        auth = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun storedIds() = runBlocking {
        GlobalContext.get().get<AppDatabase>().consumptionDao().getConsumptionList().map { it.id }.toSet()
    }

    @Test
    fun historyIsFetchedAfterSignInAndLaterOnlyNewerSessionsCome() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("ole@example.com", "Ole", "Berg")
        val first = ConsumptionRoutes.addFinishedSession("ole@example.com", "CP-7", now - 3 * day, now - 3 * day + 3600_000, 18.5)
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen }
        signIn("ole@example.com")

        val manager = GlobalContext.get().get<ConsumptionManager>()
        settle { storedIds() == setOf(first) }
        assertEquals(setOf(first), storedIds())
        assertEquals(false, manager.lastFlag)

        // A session finishes later: the next fetch asks only for what changed since the last one.
        val second = ConsumptionRoutes.addFinishedSession("ole@example.com", "CP-9", now - day, now - day + 1800_000, 7.0)
        runBlocking { FetchSessionsCoroutine(manager).run() }
        assertEquals(true, manager.lastFlag)
        assertEquals(listOf(second), manager.sessionsFlow.value!!.map { it.id })
        settle { storedIds() == setOf(first, second) }
        assertEquals(setOf(first, second), storedIds())
        assertEquals(setOf(first, second), manager.weekPeriods.flatMap { it.sessions }.map { it.id }.toSet())
    }

    /**
     * In the consumption view model, as the consumption screen drives it: a week
     * shows its sessions, a week without sessions shows none, and the product filters come from
     * the sessions; a filter that matches no session of the week leaves the list empty.
     */
    @Test
    fun weeksShowTheirSessionsAndFiltersNarrowThem() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("ida.vang@example.com", "Ida", "Vang")
        val recent = ConsumptionRoutes.addFinishedSession("ida.vang@example.com", "CP-7", now - day, now - day + 3600_000, 12.0)
        ConsumptionRoutes.addFinishedSession("ida.vang@example.com", "CP-3", now - 40 * day, now - 40 * day + 3600_000, 30.0,
            productId = "P2", productName = "Workplace charging")
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen }
        signIn("ida.vang@example.com")
        val manager = GlobalContext.get().get<ConsumptionManager>()
        settle { manager.weekPeriods.sumOf { it.sessions.size } == 2 }

        val model = ConsumptionViewModel().apply { activate() }
        model.timePeriod.set(TimePeriod.WEEK)
        settle { model.filterSummary.filters.size == 2 }
        val app = RuntimeEnvironment.getApplication()
        val thisWeek = model.currentPeriods.indexOfFirst { period -> period.sessions.any { it.id == recent } }
        model.onPositionChanged(thisWeek)
        assertEquals(listOf(recent), model.sessionItems.map { it.session.sessionId })
        // Shown by price: the session's 12 kWh at 3.00 + VAT.
        model.valueType.set(SessionValueType.PRICE)
        model.onPositionChanged(thisWeek)
        assertEquals(45.0, model.sessionItems.single().session.sessionValue, 0.001)

        // Two weeks ago nothing was charged.
        model.onPositionChanged(thisWeek - 2)
        assertEquals(emptyList<String>(), model.sessionItems.map { it.session.sessionId })
        assertEquals(app.getString(R.string.consumption_sessions_header_empty), model.sessionsHeader.get())

        // Only the workplace product chosen: this week has none of its sessions.
        model.onPositionChanged(thisWeek)
        assertEquals(listOf("Charging subscription", "Workplace charging"), model.filterSummary.filters.map { it.name }.sorted())
        model.applyFilter(model.filterSummary.filters.filter { it.productId == "P2" })
        assertEquals(emptyList<String>(), model.sessionItems.map { it.session.sessionId })
        assertEquals(app.getString(R.string.consumption_sessions_header_empty), model.sessionsHeader.get())
    }

    /**
     * On the screen: the consumption screen, opened on the graph's destination with the
     * arguments the profile's action gives it (period and index of this week), shows the week's
     * total and its sessions header.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theConsumptionScreenShowsTheWeekItIsOpenedOn() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("eva@example.com", "Eva", "Lund")
        val recent = ConsumptionRoutes.addFinishedSession("eva@example.com", "CP-7", now - day, now - day + 3600_000, 12.0)
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        signIn("eva@example.com")
        val manager = GlobalContext.get().get<ConsumptionManager>()
        settle { manager.weekPeriods.any { period -> period.sessions.any { it.id == recent } } }
        val thisWeek = manager.weekPeriods.indexOfFirst { period -> period.sessions.any { it.id == recent } }

        val toScreen = ProfileFragmentDirections.ToConsumptionScreen(TimePeriod.WEEK, thisWeek)
        activity.getNavController().navigate(R.id.consumptionScreen, toScreen.arguments)
        settle { activity.getNavController().currentDestination?.id == R.id.consumptionScreen }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val screen = { host.childFragmentManager.fragments.filterIsInstance<ConsumptionFragment>().firstOrNull() }
        val total = meterValueToString(12.0)
        settle { screen()?.view?.let { total in texts(it) } == true }

        val model = screen()!!.viewModel
        assertEquals(listOf(recent), model.sessionItems.map { it.session.sessionId })
        val shown = texts(screen()!!.view)
        assertTrue(shown.toString(), total in shown)
        assertTrue(shown.toString(), model.sessionsHeader.get() in shown)
    }

    private fun views(root: View): Sequence<View> = generateSequence(listOf(root)) { level ->
        level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
    }.flatten()

    private fun <T : ViewDataBinding> bindingIn(view: View?, type: Class<T>): T? {
        val own = view?.getTag(R.id.dataBinding)
        if (type.isInstance(own)) return type.cast(own)
        if (view is ViewGroup) for (i in 0 until view.childCount) bindingIn(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Signs [email] in on the map, waits until the session [sessionId] is in the consumption history, then opens the profile. */
    private fun profileWithSession(email: String, sessionId: String): ActivityController<MainActivity> {
        val controller = startOnTheMap()
        val activity = controller.get()
        signIn(email)
        val manager = GlobalContext.get().get<ConsumptionManager>()
        settle { manager.weekPeriods.any { period -> period.sessions.any { it.id == sessionId } } }
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        return controller
    }

    /**
     * On the profile, the consumption summary opens the consumption screen on the week
     * and index it shows; a customer whose last charge was weeks ago sees this week empty there.
     */
    @Test
    fun theProfileSummaryOpensTheConsumptionScreenOnItsWeek() {
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("arne.dahl@example.com", "Arne", "Dahl")
        val old = ConsumptionRoutes.addFinishedSession("arne.dahl@example.com", "CP-3", now - 40 * day, now - 40 * day + 3600_000, 30.0)
        val activity = profileWithSession("arne.dahl@example.com", old).get()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val profile = { host.childFragmentManager.fragments.firstOrNull()?.view }
        settle { bindingIn(profile(), ConsumptionViewBinding::class.java)?.viewModel?.selectedPeriodIndex?.let { it >= 0 } == true }
        val summary = bindingIn(profile(), ConsumptionViewBinding::class.java)!!
        val index = summary.viewModel!!.selectedPeriodIndex
        // The summary is shown, to be tapped, also without a charge this week.
        settle { summary.topLayout.isShown && summary.topLayout.height > 0 }
        assertTrue(summary.topLayout.isShown && summary.topLayout.width > 0 && summary.topLayout.height > 0)
        // Without charges at home its panel tells the week's charging on the network (none here).
        val app = RuntimeEnvironment.getApplication()
        val panel = summary.onboardingBinding
        val network = listOf(app.getString(R.string.consumption_at_location, app.getString(R.string.consumption_unknown_network_label)),
            app.getString(R.string.consumption_x_of_the_energy, "0%"), app.getString(R.string.consumption_x_kwh, "0"), app.getString(R.string.consumption_on_network))
        settle { listOf(panel.titleView, panel.labelView, panel.textView, panel.actionView).map { it.text.toString() } == network }
        assertEquals(network, listOf(panel.titleView, panel.labelView, panel.textView, panel.actionView).map { it.text.toString() })
        assertTrue(panel.root.isShown && panel.titleView.right <= panel.actionView.left && panel.labelView.top >= panel.titleView.bottom)
        summary.topLayout.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.consumptionScreen }
        assertEquals(R.id.consumptionScreen, activity.getNavController().currentDestination?.id)

        val screen = host.childFragmentManager.fragments.filterIsInstance<ConsumptionFragment>().first()
        val args = ConsumptionFragmentArgs.fromBundle(screen.requireArguments())
        assertEquals(TimePeriod.WEEK, args.timePeriod)
        assertEquals(index, args.index)
        // That index is this week's.
        val week = GlobalContext.get().get<ConsumptionManager>().weekPeriods[args.index].firstDate.time
        assertTrue(now >= week && now < week + 7 * day)
        // Its period tabs offer week, month, quarter and year, across the whole window.
        settle { screen.view?.width ?: 0 > 0 }
        val tabs = bindingIn(screen.view, TimePeriodTabsBinding::class.java)!!.tabLayout
        assertEquals(listOf("Week", "Month", "Quarter", "Year"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(activity.window.decorView.width, screen.requireView().rootView.width)
        assertEquals(activity.window.decorView.width, screen.requireView().width)
        settle { screen.viewModel.sessionsHeader.get() != null }
        assertEquals(emptyList<String>(), screen.viewModel.sessionItems.map { it.session.sessionId })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.consumption_sessions_header_empty), screen.viewModel.sessionsHeader.get())
        // The filter toggle keeps the screen open and switches sides; on the network it shows the product's filter list.
        fun tap(label: Int) = views(screen.requireView()).first { it is TextView && it.hasOnClickListeners() && it.text.toString() == RuntimeEnvironment.getApplication().getString(label) }.performClick()
        val filters = { screen.view?.findViewById<RecyclerView>(R.id.filter_list) }
        tap(R.string.consumption_at_home)
        settle { screen.viewModel.onNetwork.get() }
        tap(R.string.consumption_on_network)
        settle { !screen.viewModel.onNetwork.get() && filters()?.let { it.isShown && it.height > 0 && it.childCount > 0 } == true }
        assertEquals(false, screen.viewModel.onNetwork.get())
        assertEquals(R.id.consumptionScreen, activity.getNavController().currentDestination?.id)
        assertTrue(filters()!!.isShown && filters()!!.height > 0 && filters()!!.childCount > 0)
    }

    /**
     * A customer with a charge this week taps the profile's consumption summary and the
     * redesigned consumption screen opens on that week with its session in the list (on a phone-sized screen).
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theProfileSummaryOpensTheRedesignedScreenWithThisWeeksSessions() {
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("rune.holm@example.com", "Rune", "Holm")
        val recent = ConsumptionRoutes.addFinishedSession("rune.holm@example.com", "CP-7", now - 2 * 3600_000, now - 3600_000, 9.5)
        val controller = profileWithSession("rune.holm@example.com", recent)
        val activity = controller.get()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val profile = { host.childFragmentManager.fragments.firstOrNull()?.view }
        settle { bindingIn(profile(), ConsumptionViewBinding::class.java)?.viewModel?.hasSessions?.get() == true }
        bindingIn(profile(), ConsumptionViewBinding::class.java)!!.topLayout.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.consumptionRedesignScreen }
        assertEquals(R.id.consumptionRedesignScreen, activity.getNavController().currentDestination?.id)

        val screen = { host.childFragmentManager.fragments.filterIsInstance<ConsumptionRedesignFragment>().firstOrNull() }
        val list = { bindingIn(screen()?.view, ConsumptionBinding::class.java)?.itemList }
        // The session rows the list shows on screen.
        val rows = {
            val shown = list()?.takeIf { it.height > 0 }
            (0 until (shown?.childCount ?: 0)).mapNotNull { bindingIn(shown!!.getChildAt(it), ConsumptionSessionItemBinding::class.java) }
                .filter { it.root.height > 0 && it.root.top >= 0 && it.root.bottom <= list()!!.height }
        }
        // Below the week's graph: the user scrolls the list down to the sessions.
        settle { (list()?.adapter as? ConsumptionAdapter)?.currentList.orEmpty().any { it is ConsumptionSessionItem } && list()!!.height > 0 }
        // The graph's axis labels show their values (the child each switcher shows).
        val axis = { bindingIn(list(), TextSwitcherPagerBinding::class.java)?.run { listOf(titleSwitcher, subtitleSwitcher, valueSwitcher, unitSwitcher) }.orEmpty().map { (it.currentView as TextView).text.toString() } }
        settle { axis().size == 4 && axis().none { it.isEmpty() } }
        assertTrue(axis().toString(), axis().size == 4 && axis().none { it.isEmpty() })
        // The week's bars stand in the full height of its graph, beside the axis labels.
        val week = views(list()!!).filterIsInstance<ConsumptionGraphWeek>().first { it.isShown }
        assertTrue(week.graph.graphBottom > week.graph.height * 0.75f)
        list()!!.smoothScrollToPosition(list()!!.adapter!!.itemCount - 1)
        settle { rows().isNotEmpty() }
        assertEquals(listOf(recent), rows().map { it.item!!.session.sessionId })

        // Tapping the session opens its details sheet.
        rows().first().actionIcon.performClick()
        val sheet = { controller.get().supportFragmentManager.findFragmentByTag("consumption_details_sheet_dialog_fragment") }
        settle { sheet()?.view?.isAttachedToWindow == true }
        assertTrue(sheet() is ConsumptionDetailsBottomSheet && sheet()!!.view!!.isAttachedToWindow)
        // It tells the hour's charge as 01:00 and its price per kWh (3.00 + VAT).
        fun sheetTexts() = ((sheet()!!.view as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
            .let { root -> generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }.toList()
        settle { "01:00" in sheetTexts() }
        assertTrue(sheetTexts().toString(), "01:00" in sheetTexts() && "3.75 DKK per kWh" in sheetTexts())
        // Turned, the app re-creates the sheet with the same details.
        controller.recreate()
        settle { "01:00" in sheetTexts() }
        assertTrue(sheetTexts().toString(), "01:00" in sheetTexts() && "3.75 DKK per kWh" in sheetTexts())
    }

    /** The profile's consumption summary offers "See more" once the week's charge has come in after it is shown. */
    @Test
    fun theProfileSummaryOffersSeeMoreOnceTheWeeksChargeIsIn() {
        val now = System.currentTimeMillis()
        BackendStandIn.addCustomer("lis.berg@example.com", "Lis", "Berg")
        ConsumptionRoutes.addFinishedSession("lis.berg@example.com", "CP-7", now - 2 * 3600_000, now - 3600_000, 9.5)
        val activity = startOnTheMap().get()
        signIn("lis.berg@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val summary = { bindingIn(host.childFragmentManager.fragments.firstOrNull()?.view, ConsumptionViewBinding::class.java) }
        settle { summary()?.viewModel?.hasSessions?.get() == true }
        val seeMore = RuntimeEnvironment.getApplication().getString(R.string.consumption_see_more)
        settle { summary()!!.valueView.text.toString() == seeMore }
        assertEquals(seeMore, summary()!!.valueView.text.toString())
    }
}
