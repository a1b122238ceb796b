/*
 * Checks what the map fragment opens over itself. setUp builds MainActivity, navigates to the map,
 * takes the NavHostFragment's last child as the MapFragment, loads locations with availability,
 * and saves the remote-config expiry value that tearDown writes back. The roaming test selects a
 * location, opens the onboarding dialog, confirms it and expects the operator in the blacklist,
 * then reopens the dialog by hand and finds no confirm button. The what's-new tests write a
 * roaming expiry into Firebase Remote Config's activated values by reflection and expect the
 * dialog only for a future date.
 */
package dk.ixvovo.bright.map

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.location.MapRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.new_feature.NewFeatureDialog
import dk.ixvovo.bright.roaming.onboarding.RoamingOnboardingFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * What the map puts over itself: the roaming onboarding for an operator, and the
 * what's-new spotlight while its remote-config date has not passed.
 */
@RunWith(RobolectricTestRunner::class)
class MapNoticesTest {

    private lateinit var activity: MainActivity
    private lateinit var maps: MapRepository
    private lateinit var settings: UserSettings
    private lateinit var host: NavHostFragment
    private lateinit var map: MapFragment
    /**
     * Holds the value from before any test wrote one; tearDown writes it back only when it was
     * non-null.
     */
    private var savedExpiry: String? = null

    @Before
    fun setUp() {
        startBackend()
        maps = GlobalContext.get().get()
        settings = GlobalContext.get().get()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper is idled after setup and again after navigate, so the map fragment
        // exists before the host's fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        activity.getNavController().navigate(R.id.mapScreen)
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The map is taken as the last child fragment; this cast fails if another fragment was
        // added after it.
        map = host.childFragmentManager.fragments.last() as MapFragment
        // runBlocking waits for the load itself, and settle then waits until the loaded locations
        // include the one the roaming test selects.
        runBlocking { maps.locationAndAvailability() }
        settle { maps.evLocations.value.any { it.id == "loc-se-0101" } }
        savedExpiry = remoteConfigValues()["new_feature_expiration_dates"]
    }

    @After
    fun tearDown() {
        savedExpiry?.let { remoteConfigValues()["new_feature_expiration_dates"] = it }
        stopKoin()
    }

    /** The remote-config values the stand-in serves (as fetched from the console). */
    @Suppress("UNCHECKED_CAST")
    private fun remoteConfigValues(): MutableMap<String, String> =
        FirebaseRemoteConfig::class.java.getDeclaredField("activated").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    /**
     * first throws if no loaded location has the id.
     */
    private fun location(id: String) = maps.evLocations.value.first { it.id == id }

    @Test
    fun roamingOnboardingOpenedByTheMapCanBeTurnedOffForTheOperator() {
        // The location is selected first, so the onboarding has an operator to show.
        map.viewModel.selectLocation(location("loc-se-0101"), true, true)
        // What the map does on the first visit of a roaming POI's details (ShowRoamingOnboarding).
        map.setRoamingOnboardingVisible(false)
        settle { host.childFragmentManager.fragments.lastOrNull() is RoamingOnboardingFragment }
        val dialog = (host.childFragmentManager.fragments.last() as RoamingOnboardingFragment).requireDialog()
        // The operator line is read as the first child of roaming_operator_text_background, cast
        // to TextView.
        assertTrue(dialog.findViewById<View>(R.id.roaming_operator_text_background).let { it as android.view.ViewGroup }
            .getChildAt(0).let { (it as TextView).text.toString() } == "Charging with Voltnet AB")
        val list = dialog.findViewById<RecyclerView>(R.id.roaming_onboarding_info_recycler_view)
        assertEquals(3, list.adapter!!.itemCount)

        val confirm = dialog.findViewById<Button>(R.id.roaming_onboarding_confirm_button)
        assertEquals(View.VISIBLE, confirm.visibility)
        // After the click, the map must be the last fragment again and the operator must be the
        // only blacklist entry.
        confirm.performClick()
        settle { host.childFragmentManager.fragments.last() is MapFragment }
        assertTrue(host.childFragmentManager.fragments.last() is MapFragment)
        assertEquals(setOf("Voltnet AB"), settings.roamingOnboardingBlacklist)

        // Opened by hand from the info card, there is only the close button.
        map.setRoamingOnboardingVisible(true)
        settle { host.childFragmentManager.fragments.lastOrNull() is RoamingOnboardingFragment }
        val again = (host.childFragmentManager.fragments.last() as RoamingOnboardingFragment).requireDialog()
        // Opened with true the confirm button is GONE, where opening with false above left it
        // VISIBLE.
        assertEquals(View.GONE, again.findViewById<Button>(R.id.roaming_onboarding_confirm_button).visibility)
    }

    private fun showNewFeatureWithRoamingExpiry(expiry: String): NewFeatureDialog? {
        // A JSON object keyed by feature name, holding only roaming with the given ISO-8601
        // instant.
        remoteConfigValues()["new_feature_expiration_dates"] = """{"roaming": "$expiry"}"""
        // An access token is set before the check, so the check runs as for a signed-in user.
        settings.accessToken = "token-of-a-signed-in-user"
        map.showNewFeatureIfNeeded(R.id.unselected)
        // The wait ends when the dialog is there or newFeatureJob is null or finished, so a date
        // that has passed ends the wait instead of hanging.
        settle { map.childFragmentManager.findFragmentByTag("new_feature_dialog") != null || map.newFeatureJob?.isActive != true }
        // One more second of looper time runs delayed main-thread work before the tag is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The cast to NewFeatureDialog? yields null when no fragment has the tag.
        return map.childFragmentManager.findFragmentByTag("new_feature_dialog") as NewFeatureDialog?
    }

    @Test
    fun whatsNewIsShownOnceWhileItsDateHasNotPassed() {
        // A 2099 date lies ahead, so the dialog shows, hasShownRoamingMapNewFeature becomes true
        // and isRoamingFeatureVisible stays false.
        val shown = showNewFeatureWithRoamingExpiry("2099-01-01T00:00:00Z")!!
        assertTrue(shown.requireDialog().isShowing)
        assertTrue(settings.hasShownRoamingMapNewFeature)
        assertFalse(map.isRoamingFeatureVisible)
    }

    @Test
    fun whatsNewIsNotShownAfterItsDate() {
        // A 2020 date has passed, so no dialog appears and the shown flag stays false.
        assertNull(showNewFeatureWithRoamingExpiry("2020-01-01T00:00:00Z"))
        assertFalse(settings.hasShownRoamingMapNewFeature)
    }
}
