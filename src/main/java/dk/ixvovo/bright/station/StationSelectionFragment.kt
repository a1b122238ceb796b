/*
 * Builds a screen of charger choices from the locations selected in the map repository.
 * onCreateView walks the evses of each selected location and turns every listed vendor type into a
 * StationSelectionItem. It falls back to the four default chargers when nothing matched or an
 * unlisted vendor was seen. The first four items are inflated into rootLayout with one of three
 * item layouts, chosen by the item count, and each is bound to the same view model.
 */
package dk.ixvovo.bright.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.camera.DispatchingObserver
import app.databinding.ImageOverlayBinding
import app.databinding.LoadingBinding
import app.databinding.LocationItemBinding
import app.databinding.PickerBinding
import app.location.MapRepository
import app.station.AnimationViewModel
import app.station.StationSelectionItem
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.VendorType
import org.koin.android.ext.android.inject

class StationSelectionFragment : BaseFragment<AnimationViewModel>() {

    override val viewModelClass: Class<AnimationViewModel> get() {
        return AnimationViewModel::class.java
    }

    /**
     * Injected lazily through Koin and resolved on the first access to value inside onCreateView.
     */
    private val locationRepository: Lazy<MapRepository> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment itself as lifecycle owner, so the observer spans view recreation.
        viewModel.state3.observe(this, DispatchingObserver(this, 24))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<LoadingBinding>(inflater, R.layout.station_selection_screen, container, false).run {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@StationSelectionFragment.viewModel)

            val stationSelectionList = mutableListOf<StationSelectionItem>()

            // Set when any evse has a vendor type outside the listed cases; it forces the default
            // items even if others were already added.
            var tempStation = false

            // A null id list or a missing location adds nothing, which leads to the full default
            // list below.
            locationRepository.value.getSelectedLocationIds()?.forEach { id ->
                locationRepository.value.findLocation(id)?.let {
                    it.evses.forEach { entry ->
                        when (entry.value.vendorType) {
                            // Each evse adds its own item, so two EBG evses give two identical
                            // 22kW entries.
                            VendorType.EBG -> stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_ebg, getString(R.string.charging_speed_22kW_title), R.string.ebg_charge_flow_json))
                            VendorType.ABB -> stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_abb, getString(R.string.charging_speed_50kW_title), R.string.abb_charge_flow_json))
                            // UFC adds no item and does not set tempStation, but a location with
                            // only UFC evses still leaves the list empty and gets the defaults.
                            VendorType.UFC -> {}
                            VendorType.KEBA -> stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_keba, getString(R.string.charging_speed_11kW_title), R.string.keba_charge_flow_json))
                            VendorType.ALPI -> stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_alpi, getString(R.string.charging_speed_150kW_title), R.string.alpi_temp_charge_flow_json))
                            else -> tempStation = true
                        }
                    }
                }
            }

            // Defaults are appended, not substituted: one EBG item plus an unknown vendor gives
            // five items, and take(4) keeps the EBG item and the EBG, ABB and KEBA defaults.
            if (stationSelectionList.size == ZERO || tempStation) {

                stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_ebg, getString(R.string.charging_speed_22kW_title), R.string.ebg_charge_flow_json))
                stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_abb, getString(R.string.charging_speed_50kW_title), R.string.abb_charge_flow_json))
                stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_keba, getString(R.string.charging_speed_11kW_title), R.string.keba_charge_flow_json))
                stationSelectionList.add(StationSelectionItem(R.drawable.ic_charger_alpi, getString(R.string.charging_speed_150kW_title), R.string.alpi_temp_charge_flow_json))
            }

            //At most 4 items are shown; the item layout depends on how many there are
            val stationSelectionItems = stationSelectionList.toList().take(4)
            // With 2 items each is inflated as PickerBinding, with 3 as LocationItemBinding, and
            // with 1 or 4 as ImageOverlayBinding, each attached to rootLayout at once.
            stationSelectionItems.forEach { item ->
                rootLayout.let { view ->
                    when (stationSelectionItems.size) {
                        2 -> {
                            PickerBinding.inflate(LayoutInflater.from(context), view, true).apply {
                                setPickerState(item)
                                setPickerItemState(this@StationSelectionFragment.viewModel)
                                // Applies the bound variables now instead of on the next frame.
                                executePendingBindings()
                            }
                        }
                        3 -> {
                            LocationItemBinding.inflate(LayoutInflater.from(context), view, true).apply {
                                setLocationItem(item)
                                setLocationDetails(this@StationSelectionFragment.viewModel)
                                executePendingBindings()
                            }
                        }
                        else -> {
                            ImageOverlayBinding.inflate(LayoutInflater.from(context), view, true).apply {
                                setOverlayModel(item)
                                setOverlayDetail(this@StationSelectionFragment.viewModel)
                                executePendingBindings()
                            }
                        }
                    }
                }
            }

            //Add margins on single row if 2 items
            if (stationSelectionItems.size == 2) {
                // Only the left margin grows, by unitx2 truncated to whole pixels; the current
                // margins are read first so the others keep their values.
                rootLayout.apply {
                    val left = marginLeft
                    val right = marginRight
                    val top = marginTop
                    val bottom = marginBottom
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(
                                left + resources.getDimension(R.dimen.unitx2).toInt(),
                                top,
                                right,
                                bottom)
                    }
                }
            }
            // The value of run, returned as the fragment's view.
            root
        }
    }

    companion object {
        private const val ZERO = 0
    }
}
