/*
 * Supplies power-market data: it exposes the active electricity zone as LiveData and builds
 * consumption and meter series on a background dispatcher. Dependencies come lazily from Koin, so
 * none is resolved until first used. The zone comes from zoneSource, but a zone parsed from the
 * user settings overrides whatever the source emits. getElectricMeterData calls getConsumptionData
 * once per meter, and resolveZipCode falls back from settings to the device location and then to
 * the default zone.
 */
package app.power

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import api.PowerMarketApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Date
import kotlin.random.Random

class PowerRepository : KoinComponent {

    private val context by lazy { get<Context>() }
    val service by lazy { get<PowerMarketApi>() }
    val gateway by lazy { get<AuthenticationManager>() }
    val settings by lazy { get<UserSettings>() }
    val locationService by lazy { get<app.location.LocationRepository>() }

    /**
     * Starts at the default zone, so zone has a value before anything posts to the source.
     */
    val zoneSource = MutableLiveData(defaultZone)

    // The zone stored in the settings wins over the zone emitted by the source
    val zone = zoneSource.map { zone ->

        ElectricityZone.parse(settings._selectedElectricityZone) ?: zone
    }.distinctUntilChanged()

    /**
     * Builds three series (price, CO2 and kWh), each from its own GetValuesCoroutine run on
     * Dispatchers.Default. All three share the one generator passed in, so their order here
     * decides which draws each series receives.
     */
    suspend fun getConsumptionData(
        timeUnit: TimeUnit,
        measurementDate: Date,
        generator: Random,
        range: IntRange,
        generateMockData: Boolean
    ): PowerConsumptionData {

        val price = withContext(Dispatchers.Default) {
            GetValuesCoroutine(timeUnit, range, generator)()
        }.map { value ->

            val item = value.toDouble()

            // Each value becomes a pair of the value and either itself or 0.0. For example, 4
            // gives (4.0, 4.0) with generateMockData and (4.0, 0.0) without it.
            Pair(item, if (generateMockData) item else 0.0)
        }

        val co2 = withContext(Dispatchers.Default) {
            GetValuesCoroutine(timeUnit, range, generator)()
        }.map { value ->

            val item = value.toDouble()

            Pair(item, if (generateMockData) item else 0.0)
        }

        val kWh = withContext(Dispatchers.Default) {
            GetValuesCoroutine(timeUnit, range, generator)()
        }.map { value ->

            val item = value.toDouble()

            Pair(item, if (generateMockData) item else 0.0)
        }

        return PowerConsumptionData(timeUnit, measurementDate, price, co2, kWh)
    }

    suspend fun getElectricMeterData(
        timeUnit: TimeUnit,
        measurementDate: Date,
        range: IntRange
    ): List<ElectricMeterItem> {

        return (1..3).map { index ->

            // Seeded per meter so the same date always yields the same values
            val random = Random(measurementDate.hashCode() + index)

            val meterName = "Electric Meter $index"

            // Only the first of the three meters carries mock data, so meters 2 and 3 get 0.0 as
            // the second value of every pair.
            val generateMockData = index == 1

            ElectricMeterItem(
                index.toString(),
                meterName,
                generateMockData,
                getConsumptionData(
                    timeUnit,
                    measurementDate, random, range, generateMockData
                )
            )
        }
    }

    companion object {

        private val defaultZone = ElectricityZone.DK2

        // Zip code of the selected zone, else of the current location's address, else of the default zone
        internal suspend fun resolveZipCode(repository: PowerRepository) =
            ElectricityZone.parse(repository.settings._selectedElectricityZone)?.zipCode
                ?: repository.locationService.locationFlow.value?.let { location ->

                    withContext(Dispatchers.IO) {

                        app.location.AddressLookup(repository.locationService, location).lookup()
                    }
                }?.postalCode ?: defaultZone.zipCode
    }
}
