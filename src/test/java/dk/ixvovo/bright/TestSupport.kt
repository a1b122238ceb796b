package dk.ixvovo.bright

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// What the app's tests share: the backend stand-in, the main looper run until an outcome holds, a customer signed in from the map.

/** Starts the backend stand-in at the app's API address (once per JVM); sign-in links stay valid for the test's length. */
fun startBackend() {
    resetComposeDispatcher()
    BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
}

/**
 * Robolectric empties the main looper between tests. When an earlier test's background thread hands work to
 * Compose's main-thread dispatcher just before that, the dispatch it posted goes with the queue, and the
 * dispatcher, which still believes it pending, posts none again: every later Compose screen in the JVM stops
 * recomposing. Called at a test's start (after Robolectric's reset), this drops that dispatcher's leftover
 * work and pending marks.
 */
private fun resetComposeDispatcher() {
    val type = AndroidUiDispatcher::class.java
    val main = type.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor]
    fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    synchronized(field("lock").get(dispatcher)) {
        (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
        (field("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
}

/** Runs the main looper, its clock moving 50 ms a round, until [until] holds, for up to [seconds] s of real time (the backend answers in real time). */
fun settle(seconds: Int = 20, until: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (runCatching(until).getOrDefault(false)) return
        Thread.sleep(20)
    }
}

/**
 * As [settle], drawing [activity]'s window each round as a phone draws its frames: Robolectric draws none, and a
 * MotionLayout moves its views only as it draws.
 */
fun settleDrawing(activity: Activity, seconds: Int = 20, until: () -> Boolean) {
    val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    settle(seconds) { activity.window.decorView.draw(canvas); until() }
}

/** Starts the app as a user who skipped sign-in and waits for the map. */
fun startOnTheMap(): ActivityController<MainActivity> {
    GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen }
    return controller
}

/** Signs [email], a customer of the backend stand-in, in with the token of the link the backend mailed, and waits for the session. */
fun signIn(email: String) {
    val auth = GlobalContext.get().get<AuthenticationManager>()
    runBlocking {
        auth.startEmailSignUp(email)
        auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
        auth.signInUser()
    }
    settle { auth.userToken != null }
}

/** Opens a deep link (the app's `/settings`, `/web-view?url=`...) into the running activity. */
fun openLink(controller: ActivityController<MainActivity>, link: String) {
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}

/** The texts shown in [view] and its children, in order. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
