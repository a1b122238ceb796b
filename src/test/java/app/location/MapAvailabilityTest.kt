/*
 * Loads charge points through MapRepository.locationAndAvailability and reads them from its
 * evLocations list. Meanwhile the tests write to the Firebase realtime database under the
 * locations and availability paths. Each test writes its changed values back before it ends.
 */
package app.location

import com.google.firebase.database.FirebaseDatabase
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Charge points and their live availability come from the realtime database onto the map. */
@RunWith(RobolectricTestRunner::class)
class MapAvailabilityTest {

    private lateinit var maps: MapRepository

    @Before
    fun setUp() {
        startBackend()
        maps = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Reads the list as it is now, so it returns null until the location has arrived.
     */
    private fun location(id: String): Location? = maps.evLocations.value.firstOrNull { it.id == id }

    @Test
    fun locationsArriveAndAvailabilityChangesReachThem(): Unit = runBlocking {
        maps.locationAndAvailability()
        settle { location("loc-dk-0002")?.evses?.values?.any { it.availabilityState.toString() == "Available" } == true }
        assertNotNull(location("loc-dk-0002"))

        // The status of a single evse is written at its availability path; the location is
        // expected to pick the change up without locationAndAvailability being called again.
        FirebaseDatabase.getInstance().getReference("prod/availability/V1/clever/DK*CLV*E1012/status").setValue("OutOfOrder")
        settle { location("loc-dk-0002")?.evses?.get("DK*CLV*E1012")?.availabilityState.toString() == "OutOfOrder" }
        val after = location("loc-dk-0002")!!
        assertEquals("OutOfOrder", after.evses.values.first { it.evseId == "DK*CLV*E1012" }.availabilityState.toString())
        // With that evse out of order, the location reports isOutOfOrder.
        assertTrue(after.isOutOfOrder)
        FirebaseDatabase.getInstance().getReference("prod/availability/V1/clever/DK*CLV*E1012/status").setValue("Available")
    }

    @Test
    fun anEvseOfAnUnknownMakeIsGuessedFromItsSpeed(): Unit = runBlocking {
        val place = FirebaseDatabase.getInstance().getReference("prod/locations/V1/clever/loc-dk-0002")
        place.child("evses/DK*CLV*E1013/vendorName").setValue("Tritium Veefil")
        // The new name is only a marker: once it shows in evLocations, the vendor written just
        // before it is expected to have arrived too.
        place.child("name").setValue("Havnepladsen Syd")
        try {
            maps.locationAndAvailability()
            settle { location("loc-dk-0002")?.name == "Havnepladsen Syd" }
            // A rapid charge point of a make the app does not know is drawn as the rapid chargers' make.
            assertEquals(VendorType.ALPI, location("loc-dk-0002")!!.evses["DK*CLV*E1013"]!!.vendorType)
        } finally {
            // The finally block restores both values even when the assertion fails.
            place.child("evses/DK*CLV*E1013/vendorName").setValue("Alpitronic HYC")
            place.child("name").setValue("Havnepladsen P-hus")
        }
    }
}
