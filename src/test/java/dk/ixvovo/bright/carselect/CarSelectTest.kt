/*
 * Tests the car choice screen reached from the map. openCarSelect waits for the map, navigates
 * there with the slide off, and waits for the fragment's spinner step. Choosing a make fills and
 * enables the model spinner, and choosing a model enables the confirm button. The first press of
 * negativeButton shows a summary. A second press returns to the map with "done" in the entry's
 * saved state and the car stored in UserSettings. positiveButton instead returns "back" and stores
 * no car. Spinner entries are read from their drop-down views, so tests compare the texts a user
 * sees.
 */
package dk.ixvovo.bright.carselect

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.analytics.UserSettings
import app.carselect.CarSelectionViewModel
import app.databinding.DetailBinding2
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.onboarding.CarSelectFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking a car make and model from the realtime-database catalogue, and leaving it with back. */
@RunWith(RobolectricTestRunner::class)
class CarSelectTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var settings: UserSettings

    @Before
    fun setUp() {
        startBackend()
        settings = GlobalContext.get().get()
        // With sign-in marked as skipped, the start goes on to the map instead of the sign-in
        // screen.
        settings.hasSkippedAuth = true
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the car choice from the map the way the garage and profile do, without the slide. */
    private fun openCarSelect(): Pair<MainActivity, CarSelectFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.getNavController()
        settle { nav.currentDestination?.id == R.id.mapScreen }
        nav.navigate(R.id.carSelectScreen, Bundle().apply { putBoolean("shouldAnimateSlide", false) })
        // Both conditions are needed: the destination can match before the fragment has reached
        // CAR_STATE_SPINNER, and the binding is read right after.
        settle { nav.currentDestination?.id == R.id.carSelectScreen && fragment(activity)?.step == CarSelectFragment.CAR_STATE_SPINNER }
        return activity to fragment(activity)!!
    }

    private fun fragment(activity: MainActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<CarSelectFragment>().firstOrNull()

    /**
     * The binding is taken from the root view's dataBinding tag, so the cast fails unless that tag
     * holds a DetailBinding2.
     */
    private fun binding(fragment: CarSelectFragment) = fragment.requireView().getTag(R.id.dataBinding) as DetailBinding2

    private fun entries(spinner: Spinner) = (0 until spinner.adapter.count).map {
        // Each text comes from the row the adapter builds for the drop-down list, at the same
        // index as the selection.
        spinner.adapter.getDropDownView(it, null, spinner).findViewById<TextView>(R.id.spinner_textView).text.toString()
    }

    private fun choose(spinner: Spinner, text: String) {
        spinner.setSelection(entries(spinner).indexOf(text))
        // The idle lets the selection's callbacks run before the test reads the next spinner or
        // the buttons.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choosingMakeAndModelStoresTheCarAndFinishes() {
        val (activity, fragment) = openCarSelect()
        val binding = binding(fragment)
        val nav = activity.getNavController()
        assertEquals(
            listOf(app.getString(R.string.user_profile_choose_car_make), "Fjord Motors", "Kestrel", "Lumo"),
            listOf(entries(binding.startSpinner)[0]) + entries(binding.startSpinner).drop(1).sorted(),
        )
        // The model spinner stays unclickable until a make is chosen.
        assertFalse(binding.endSpinner.isClickable)

        choose(binding.startSpinner, "Lumo")
        assertTrue(binding.endSpinner.isClickable)
        assertEquals(listOf("City", "Cross"), entries(binding.endSpinner).drop(1).sorted())
        assertFalse(binding.negativeButton.isEnabled)

        choose(binding.endSpinner, "City")
        assertTrue(binding.negativeButton.isEnabled)
        binding.negativeButton.performClick()
        // The first press confirms the model: valueText then shows it, firstSection becomes
        // visible and the make spinner is gone.
        settle { binding.valueText.text == "City" && binding.firstSection.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.startSpinner.visibility)

        binding.negativeButton.performClick()
        settle { nav.currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, nav.currentDestination?.id)
        assertEquals("done", nav.currentBackStackEntry!!.savedStateHandle.get<String>("action"))
        assertEquals("lumo-city", settings.userProfileCarId)
        assertEquals("Lumo", settings.userProfileCarMake)
        // The model's plugs: type 2 and CHAdeMO
        assertEquals(8192 or 4096, settings.userProfileCarPlugs)
        // The choice also reaches the CarSelectionViewModel held by Koin, not only the stored
        // settings.
        assertEquals("City", GlobalContext.get().get<CarSelectionViewModel>().selectedCar.value?.carName)
    }

    @Test
    fun backLeavesWithoutStoringACar() {
        val (activity, fragment) = openCarSelect()
        val binding = binding(fragment)
        choose(binding.startSpinner, "Kestrel")

        // Pressed after a make but before any model, positiveButton leaves with "back", and
        // userProfileCarId stays null.
        binding.positiveButton.performClick()
        val nav = activity.getNavController()
        settle { nav.currentDestination?.id == R.id.mapScreen }
        assertEquals("back", nav.currentBackStackEntry!!.savedStateHandle.get<String>("action"))
        assertNull(settings.userProfileCarId)
    }
}
