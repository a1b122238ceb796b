/*
 * Checks push-token handling under Robolectric. setUp starts the backend, makes the app's package
 * the process name, takes UserSettings from Koin and signs a new customer in, so each test starts
 * signed in. One test hands a token to PushMessagingService.onNewToken and expects
 * settings.appPushToken to hold it. The other enqueues UpdateNotificationTokenWorker directly and
 * expects the work to succeed while appPushToken stays null. tearDown clears the WorkManager
 * delegate and stops Koin so the next test builds its own graph.
 */
package dk.ixvovo.bright.core.firebase.notifications

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.UserSettings
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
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
import org.robolectric.shadows.ShadowApplication

/** A new push token reaches the customer's app profile on the backend through the token worker. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var settings: UserSettings

    @Before
    fun setUp() {
        startBackend()
        // The app runs in its own default process, where WorkManager runs work.
        ShadowApplication.setProcessName(app.packageName)
        // applicationInfo.processName is set as well as the shadow's process name, so both report
        // the package name.
        app.applicationInfo.processName = app.packageName
        settings = GlobalContext.get().get()
        BackendStandIn.addCustomer("pia@example.com", "Pia", "Krog")
        signIn("pia@example.com")
    }

    @After
    fun tearDown() {
        // Clears the WorkManagerImpl delegate so no WorkManager instance from this test stays set
        // for the next one.
        WorkManagerImpl.setDelegate(null)
        stopKoin()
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
        // The request carries no input data, which is the no-token case the test name refers to.
        val work = OneTimeWorkRequestBuilder<UpdateNotificationTokenWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        settle { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()?.state)
        assertNull(settings.appPushToken)
    }
}
