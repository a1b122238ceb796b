/*
 * Asks MapRepository.getLocationRoute for a route between two fixed points and checks its points
 * and length. It then runs DrawRouteCoroutine on a MapViewModel2 to see the answer, or a refusal,
 * land in the view model's route data, failures and distance label.
 */
package app.location

import android.os.Looper
import app.analytics.Either
import app.map.ui.DrawRouteCoroutine
import app.map.ui.MapViewModel2
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.Failure
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.RouteData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A route between two points from the backend, drawn as the map's route data. */
@RunWith(RobolectricTestRunner::class)
class RouteTest {

    private lateinit var maps: MapRepository

    // Odense to Copenhagen: latitude and longitude differ, so a swapped pair shows.
    private val start = LocationCoordinates(55.3959, 10.3883)
    private val end = LocationCoordinates(55.6761, 12.5683)

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        maps = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun metres(a: LocationCoordinates, b: LocationCoordinates): Float {
        val out = FloatArray(1)
        // distanceBetween writes the distance in metres into the first element of the array.
        android.location.Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, out)
        return out[0]
    }

    @Test
    fun routeRunsFromStartToEndInShortStepsWithItsLengthInKm() = runBlocking {
        val result = maps.getLocationRoute(start.lat, start.lng, end.lat, end.lng, emptyList())
        // Anything but a Right fails the test with the result in its message.
        val route = (result as? Either.Right<RouteData>)?.data ?: return@runBlocking fail("no route: $result")

        val points = route.routeCoordinates
        assertEquals(start.lat, points.first().lat, 1e-9)
        assertEquals(start.lng, points.first().lng, 1e-9)
        assertEquals(end.lat, points.last().lat, 1e-9)
        assertEquals(end.lng, points.last().lng, 1e-9)
        val straight = metres(start, end)
        // The route must have at least one point per straight-line kilometre, no step longer than
        // 1050 m, and a length within 0.5 % of the straight distance. For example, a straight line
        // of 150,000 m needs 150 points and a distance of 150 ± 0.75 km.
        assertTrue("points: ${points.size}", points.size >= straight / 1000)
        points.zipWithNext().forEach { (a, b) -> assertTrue(metres(a, b) <= 1050f) }
        assertEquals(straight / 1000.0, route.distance, straight / 1000.0 * 0.005)
    }

    @Test
    fun routeAnswerReachesTheMapViewModel() = runBlocking {
        val viewModel = MapViewModel2()
        viewModel.locationLiveData.value = start
        // The view model's own location is the route start, and invoking the coroutine object
        // requests the route to end; idle then delivers what it posted.
        DrawRouteCoroutine(viewModel, end)()
        shadowOf(Looper.getMainLooper()).idle()

        val route = viewModel.routeData.value ?: return@runBlocking fail("no route data")
        assertEquals(end.lat, route.routeCoordinates.last().lat, 1e-9)
        assertTrue(route.routeCoordinates.size > 100)
        assertSame(route, viewModel.poiState.routeLive.value)
        // The distance label shows the straight-line distance, formatted by the view model itself.
        assertEquals(viewModel.formatDistance(metres(start, end) / 1000.0), viewModel.distanceLabel.get())
        assertNull(viewModel.failures.value)
    }

    @Test
    fun refusedRouteIsAServerFailureAndTheViewModelFallsBackToTheStraightDistance() = runBlocking {
        // Latitude 123 lies outside the range -90 to 90, and the repository answers it with a Left
        // holding ServerError.
        val bad = LocationCoordinates(123.0, 10.0)
        assertEquals(Either.Left(Failure.ServerError), maps.getLocationRoute(bad.lat, bad.lng, end.lat, end.lng, emptyList()))

        val viewModel = MapViewModel2()
        viewModel.locationLiveData.value = bad
        DrawRouteCoroutine(viewModel, end)()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Failure.ServerError, viewModel.failures.value)
        assertNull(viewModel.routeData.value)
        // Without a route, the label still shows a distance in km.
        assertTrue(viewModel.distanceLabel.get().orEmpty().endsWith(" km"))
    }
}
