package app.map.ui

import android.content.Context
import android.os.Build
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.session.ActiveCharger
import dialog.BaseViewModel
import dk.ixvovo.app.R
import installations.InstallationManager
import org.koin.core.component.inject

class MapViewModel : BaseViewModel() {
    interface MapNavigator {
        fun onBack()
        fun close()
    }

    var navigator: MapNavigator? = null

    /**
     * Implemented by the map screen: closing the details panel, asking for location
     * permissions and reloading the POIs.
     */
    interface Callback {
        fun onCloseRequested()
        fun requestPermissions()
        fun onRefresh()
    }

    var callback: Callback? = null

    /**
     * Resolved lazily from Koin on first access.
     */
    val context: Context by inject()

    var isMapReady = false

    @JvmField val title = ObservableField<String>()
    @JvmField val titleColor = ObservableField<Int>()
    @JvmField val iconRes = ObservableField<Int>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val subtitleColor = ObservableField<Int>()
    @JvmField val footer = ObservableField<String>()
    @JvmField val visibilityFlag = ObservableBoolean()

    private val installationManager: InstallationManager by inject()

    /** Home chargers that the schedules flag for the map, rebuilt on every schedule update. */
    @JvmField var removedItems: List<ActiveCharger> = emptyList()

    /** The charging snackbar line for removedItems: the address for one charger, a count for more. */
    val snackbarText = ObservableField("")

    fun updateSnackbarText() {
        snackbarText.set(
            when (removedItems.size) {
                0 -> ""
                1 -> removedItems.first().chargePointId
                    ?.let { installationManager.findInstallation(it) }?.address?.streetName.orEmpty()
                else -> context.getString(R.string.charging_snackbar_x_locations, removedItems.size)
            }
        )
    }

    init {
        // Set once at creation: true only on API 31 (Android 12) and later.
        visibilityFlag.set(Build.VERSION.SDK_INT >= 31)
    }
}
