package ui.featureflags

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.featureflags.ui.FeatureFlagPasswordFragment
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import featureflags.FeatureFlagManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** Job 78: five taps on the version row ask for the override password; the right one opens the overrides, which change the app. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagOverrideTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(app.getString(R.string.api_base_url))
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen && GlobalContext.get().get<app.map.ui.MapManager>().googleMap != null }
        val auth = GlobalContext.get().get<AuthenticationManager>()
        runBlocking {
            BackendStandIn.addCustomer("olga@example.com", "Olga", "Holm")
            auth.startEmailSignUp("olga@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("olga@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
    }

    @After
    fun tearDown() {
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

    private fun openSettings() {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/settings")))
        settle { controller.get().getNavController().currentDestination?.id == R.id.settingsScreen && controller.get().findViewById<View>(R.id.app_cell_container) != null }
    }

    private fun tapVersionFiveTimes() {
        val row = controller.get().findViewById<ViewGroup>(R.id.app_cell_container).getChildAt(0)
        repeat(5) { row.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(tag: String) = controller.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun enterPassword(password: String): FeatureFlagPasswordFragment {
        settle { dialog("feature_flag_ui_password_dialog")?.view != null }
        val sheet = dialog("feature_flag_ui_password_dialog") as FeatureFlagPasswordFragment
        val field = find(sheet.requireView(), TextInputEditText::class.java)!!
        field.setText(password)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun aWrongPasswordIsRefused() {
        openSettings()
        tapVersionFiveTimes()
        val sheet = enterPassword("guess")
        settle { find(sheet.requireView(), TextInputLayout::class.java)!!.error != null }
        assertEquals(app.getString(R.string.feature_flag_ui_password_error), find(sheet.requireView(), TextInputLayout::class.java)!!.error.toString())
        assertTrue(sheet.isAdded)
        assertNull(dialog("io.shortcut.featureflags.ui.UiFeatureFlagView"))
    }

    @Test
    fun theRightPasswordOpensOverridesThatChangeTheSettingsScreen() {
        openSettings()
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility)
        tapVersionFiveTimes()
        enterPassword("stand-in-flags")
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.view != null }
        val flags = dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")!!
        assertNull(dialog("feature_flag_ui_password_dialog")?.takeIf { it.isAdded })

        // The power-subscriptions switch on the override screen.
        ViewModelProvider(flags)[FeatureFlagViewModel::class.java].toggleFeatureFlag("power_subscriptions", false)
        assertFalse(GlobalContext.get().get<FeatureFlagManager>().isEnabled(FeatureFlagDefaults.powerSubscriptions))
        assertFalse(app.getSharedPreferences("io.shortcut.featureflags.ui.preferences.UiFeatureFlagView", Context.MODE_PRIVATE).getBoolean("power_subscriptions", true))
        flags.dismiss()
        controller.get().getNavController().popBackStack()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        settle { (host.childFragmentManager.fragments.lastOrNull() as? dk.ixvovo.bright.map.MapFragment)?.isMapReady == true }
        openSettings()
        settle { controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility == View.GONE }
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility)

        // The password is remembered: five taps now open the overrides straight away.
        controller.get().findViewById<View>(R.id.app_cell_container).also { assertNotNull(it) }
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.isAdded != true }
        tapVersionFiveTimes()
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.isAdded == true }
        assertTrue(dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")!!.isAdded)
        assertNull(dialog("feature_flag_ui_password_dialog")?.takeIf { it.isAdded })
    }
}
