package dk.ixvovo.bright.profile

import app.analytics.UserSettings
import app.content.ProfileManager
import backend.BackendStandIn
import dk.ixvovo.api.dto.auth.OptionalAppProfileUpdate
import dk.ixvovo.app.R
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.RobolectricTestRunner

/**
 * The profile's data: a customer signed in from the start has the profile, the subscriptions
 * with their cars and charging keys and the news feed of the backend loaded into the profile manager;
 * news once opened come back as read; the car's plugs are saved to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDataTest {

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Calls the profile manager off the main thread, as its callers do, and waits for it. */
    private fun call(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        settle { job.isCompleted }
    }

    /** On the map, [email] signs in with the mailed link; the signed-in app loads the profile. */
    private fun signedIn(email: String): ProfileManager {
        startOnTheMap()
        signIn(email)
        return GlobalContext.get().get()
    }

    @Test
    fun profileSubscriptionsAndNewsLoadForASignedInCustomer() {
        BackendStandIn.addCustomer("hal@example.com", "Hal", "Dahl")
        val id = BackendStandIn.addSubscription("hal@example.com", "Charge Flex", "Family Van", "Type2", "CCS", listOf("KEY-0001", "KEY-0002"))
        val profiles = signedIn("hal@example.com")
        settle { !profiles.subscriptionsLiveData.value.isNullOrEmpty() }

        val subscription = profiles.subscriptionsLiveData.value!!.single()
        settle { profiles.profileLiveData.value != null }
        assertEquals("Hal", profiles.profileLiveData.value?.firstName)
        assertEquals("Family Van", subscription.car?.name)
        assertEquals(id, profiles.findSubscriptionByIdToken("KEY-0002")?.id)
        assertNull(profiles.findSubscriptionByIdToken("KEY-9999"))
        assertEquals(true, profiles.isFeatureEnabled.value)

        // The news feed as the start of a signed-in customer loads it: newest first, none read yet;
        // the one opened comes back read on the next load.
        call { profiles.activate() }
        val news = profiles.newsFeedLiveData.value!!
        assertEquals(listOf("news-new-chargers", "news-winter-range"), news.map { it.id })
        assertTrue(news.none { it.viewed })
        profiles.updateNewsItems(listOf(news.first()))
        call { profiles.activate() }
        settle { profiles.newsFeedLiveData.value?.first()?.viewed == true }
        assertEquals(listOf(true, false), profiles.newsFeedLiveData.value!!.map { it.viewed })
    }

    @Test
    fun carPlugsAreSavedToTheBackendAndKeptAsThePlugMask() {
        BackendStandIn.addCustomer("ida@example.com", "Ida", "Lund")
        val profiles = signedIn("ida@example.com")
        settle { profiles.profileLiveData.value != null }

        val save = profiles.runSaveProfile(OptionalAppProfileUpdate(chAdeMO = true, ccs = false, type2Slow = false, type2Fast = false))
        settle { save.isCompleted }
        call { profiles.refreshProfile(true) }
        val saved = profiles.profileLiveData.value!!
        assertTrue(saved.chAdeMO)
        assertFalse(saved.ccs)
        assertEquals(0x1000, GlobalContext.get().get<UserSettings>().userProfileCarPlugs)
    }
}
