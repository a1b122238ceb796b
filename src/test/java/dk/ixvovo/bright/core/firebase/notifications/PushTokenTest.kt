package dk.ixvovo.bright.core.firebase.notifications

import android.net.Uri
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/** Job 81: a new push token reaches the customer's app profile on the backend through the token worker. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var settings: UserSettings

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(app.getString(R.string.api_base_url))
        // The app runs in its own default process, where WorkManager runs work.
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        settings = GlobalContext.get().get()
        val auth = GlobalContext.get().get<AuthenticationManager>()
        runBlocking {
            BackendStandIn.addCustomer("pia@example.com", "Pia", "Krog")
            auth.startEmailSignUp("pia@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("pia@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aNewTokenIsSavedWithTheAppProfile() {
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("push-token-1")
        // The backend's answer carries the token it stored, which the app keeps.
        settle { settings.appPushToken == "push-token-1" }
        assertEquals("push-token-1", settings.appPushToken)
    }

    @Test
    fun aWorkerRunWithoutATokenSavesNothing() {
        val work = OneTimeWorkRequestBuilder<UpdateNotificationTokenWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        settle { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()?.state)
        assertNull(settings.appPushToken)
    }
}
