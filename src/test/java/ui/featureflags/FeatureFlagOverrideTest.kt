/*
 * Drives MainActivity under Robolectric to check the feature-flag override path from the settings
 * screen. setUp starts the backend, opens the map, waits for a GoogleMap, adds a customer and
 * signs in. Each test then calls openSettings, tapVersionFiveTimes and, when a password is asked,
 * enterPassword, in that order; each helper needs the screen the one before it leaves. Dialogs are
 * looked up by fragment tag through the shared controller. After each test, Koin is stopped.
 */
package ui.featureflags

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.featureflags.defaults.FeatureFlagDefaults
import app.featureflags.ui.FeatureFlagPasswordFragment
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import featureflags.FeatureFlagManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Five taps on the version row ask for the override password; the right one opens the overrides, which change the app. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagOverrideTest {

    /**
     * The Robolectric application, read for string resources and for the shared preferences the
     * overrides write.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp. Helpers call controller.get() each time, so after recreate they reach the new
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startBackend()
        controller = startOnTheMap()
        // Sign-in runs only after settle sees a GoogleMap on the MapManager.
        settle { GlobalContext.get().get<app.map.ui.MapManager>().googleMap != null }
        BackendStandIn.addCustomer("olga@example.com", "Olga", "Holm")
        signIn("olga@example.com")
    }

    @After
    fun tearDown() {
        // Clears the global Koin context that GlobalContext.get() reads throughout these tests.
        stopKoin()
    }

    private fun openSettings() {
        openLink(controller, "http://127.0.0.1/settings")
        // The condition also needs the container view, because tapVersionFiveTimes reads its first
        // child right away.
        settle { controller.get().getNavController().currentDestination?.id == R.id.settingsScreen && controller.get().findViewById<View>(R.id.app_cell_container) != null }
    }

    private fun tapVersionFiveTimes() {
        // The version row is taken as the container's first child; if the row order changes, the
        // taps land on another row.
        val row = controller.get().findViewById<ViewGroup>(R.id.app_cell_container).getChildAt(0)
        repeat(5) { row.performClick() }
        // Idling the main looper runs the work the clicks posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The nullable cast gives null when no fragment has the tag, and throws if the fragment under
     * that tag is not a DialogFragment.
     */
    private fun dialog(tag: String) = controller.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun enterPassword(password: String): FeatureFlagPasswordFragment {
        // The sheet appears only after the posted work, so the helper waits for its view before
        // casting.
        settle { dialog("feature_flag_ui_password_dialog")?.view != null }
        val sheet = dialog("feature_flag_ui_password_dialog") as FeatureFlagPasswordFragment
        val field = find(sheet.requireView(), TextInputEditText::class.java)!!
        field.setText(password)
        // Submits through the IME done action, as the keyboard would, rather than through a
        // button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun aWrongPasswordIsRefused() {
        openSettings()
        tapVersionFiveTimes()
        val sheet = enterPassword("guess")
        // The error is set after submission, so the test waits for it before comparing it with the
        // string resource.
        settle { find(sheet.requireView(), TextInputLayout::class.java)!!.error != null }
        assertEquals(app.getString(R.string.feature_flag_ui_password_error), find(sheet.requireView(), TextInputLayout::class.java)!!.error.toString())
        assertTrue(sheet.isAdded)
        // A refused password must not open the overrides dialog.
        assertNull(dialog("io.shortcut.featureflags.ui.UiFeatureFlagView"))
    }

    @Test
    fun theRightPasswordOpensOverridesThatChangeTheSettingsScreen() {
        openSettings()
        // Checked before any override, so the later GONE comes from the override itself.
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility)
        tapVersionFiveTimes()
        enterPassword("stand-in-flags")
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.view != null }
        val flags = dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")!!
        // takeIf keeps only an added sheet; one still found by tag while it is being removed
        // passes.
        assertNull(dialog("feature_flag_ui_password_dialog")?.takeIf { it.isAdded })

        // The power-subscriptions switch on the override screen.
        ViewModelProvider(flags)[FeatureFlagViewModel::class.java].toggleFeatureFlag("power_subscriptions", false)
        assertFalse(GlobalContext.get().get<FeatureFlagManager>().isEnabled(FeatureFlagDefaults.powerSubscriptions))
        // The fallback true means that a missing key fails the check, so the stored value must be
        // false.
        assertFalse(app.getSharedPreferences("io.shortcut.featureflags.ui.preferences.UiFeatureFlagView", Context.MODE_PRIVATE).getBoolean("power_subscriptions", true))
        // The terms notice's flag, off by default, is offered there too.
        val overrides = ViewModelProvider(flags)[FeatureFlagViewModel::class.java]
        // Before it is toggled, the terms notice is listed with its override off.
        assertTrue(overrides.state.value.items.any { it.key == "terms_notice" && !it.overrideValue })
        overrides.toggleFeatureFlag("terms_notice", true)
        flags.dismiss()
        controller.get().getNavController().popBackStack()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Waits for the map to be ready again so that the settings screen is rebuilt and reads the
        // new flag values.
        settle { (host.childFragmentManager.fragments.lastOrNull() as? dk.ixvovo.bright.map.MapFragment)?.isMapReady == true }
        openSettings()
        settle { controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility == View.GONE }
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.power_subscriptions_include).visibility)
        val terms = { controller.get().findViewById<View>(R.id.terms_item) }
        // isShown together with a nonzero height checks that the item is laid out and visible, not
        // just present.
        settle { terms()?.isShown == true && terms()!!.height > 0 }
        assertTrue(terms().isShown && terms().height > 0)

        // The password is remembered: five taps now open the overrides straight away.
        controller.get().findViewById<View>(R.id.app_cell_container).also { assertNotNull(it) }
        // Waits for the earlier overrides dialog to be gone, so the next check can only pass on a
        // newly opened one.
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.isAdded != true }
        tapVersionFiveTimes()
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.isAdded == true }
        assertTrue(dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")!!.isAdded)
        // No password sheet appears, which shows that the accepted password was kept.
        assertNull(dialog("feature_flag_ui_password_dialog")?.takeIf { it.isAdded })
        // Turned, the app shows the overrides again.
        controller.recreate()
        settle { dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.view != null }
        assertNotNull(dialog("io.shortcut.featureflags.ui.UiFeatureFlagView")?.view)
    }
}
