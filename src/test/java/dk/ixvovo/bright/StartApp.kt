package dk.ixvovo.bright

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendStandIn
import dk.ixvovo.app.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): the real App and MainActivity under Robolectric, the backend stand-in
 * on this machine, an optional deep link (-Ddeeplink=...). It writes a screenshot PNG
 * (-Dscreenshot=..., default target/screen.png) and prints the destination and the texts on screen.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = [ShadowRunningAnimatedVectorDrawable::class])
class StartApp {

    @After
    fun tearDown() {
        // Stopping Koin after each run lets App start its dependency container again in the next
        // test in the same JVM.
        stopKoin()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.ensureStarted(app.getString(R.string.api_base_url))
        System.getProperty("versionAnswer")?.let { BackendStandIn.versionAnswer = it }
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("deeplink")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The default is 5. A value that is not a number throws NumberFormatException. With 5,
        // settle runs 50 rounds of idle and 100 ms sleep, about 5 s of real time.
        settle((System.getProperty("seconds") ?: "5").toInt())

        // The activity's window comes first and a dialog is added only while it is showing, so
        // screenshot gets one or two views.
        val views = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        val file = File(System.getProperty("screenshot") ?: "target/screen.png")
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { screenshot(views).compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Destination: " + activity.getNavController().currentDestination?.label + " (" +
            activity.getNavController().currentDestination?.let { app.resources.getResourceEntryName(it.id) } + ")")
        println("Texts on screen:")
        views.forEach { printTexts(it) }
        println("Screenshot: " + file.absolutePath)
    }

    /** Runs the main looper while the app's background work (network, database) comes back. */
    private fun settle(seconds: Int) {
        // The sleep lets background threads answer in real time, and each idle then runs what they
        // posted to the main looper.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun screenshot(views: List<View>): Bitmap {
        val root = views.first()
        // A window not yet laid out has size 0, which createBitmap rejects, so each side is at
        // least 1 px.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        views.drop(1).forEach { dialog ->
            canvas.save()
            // A dialog is centred over the root: a 300 px wide dialog on a 720 px root is shifted
            // by (720 - 300) / 2 = 210 px.
            canvas.translate(((root.width - dialog.width) / 2).toFloat(), ((root.height - dialog.height) / 2).toFloat())
            dialog.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private fun printTexts(view: View) {
        // A view that is not shown is skipped with all its children, so hidden texts are never
        // printed.
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
