/*
 * Backs the roaming filter screen, which keeps a set of operator ids in UserSettings, an on/off
 * toggle per region and an "x of y" summary. The adapter callback drives each change: it edits the
 * set, may flip the region toggle, saves the set, refreshes the summary and pushes the set into
 * MapRepository. updateSummary has to run before the first callback, because selectedCount and
 * totalCount start at zero.
 */
package app.mapfilter

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.analytics.UserSettings
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.map_filter.model.RoamingRegion
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class RoamingFilterViewModel : BaseViewModel() {
    val context by inject<Context>()
    val settings: UserSettings by inject()
    val enabled = ObservableBoolean(true)
    var region = RoamingRegion.DENMARK

    val operatorAdapter = OperatorAdapter(settings) { operatorId, isSelected ->
        userChanged = true

        val current = settings.roamingFilterOperators
        // Selecting an operator removes its id from roamingFilterOperators, so the stored set
        // holds the operators left unselected.
        val updated = if (isSelected) current - operatorId else current + operatorId

        // selectedCount still holds the value from before this change. Example: with 5 operators
        // and 4 ids already in the set, deselecting the fifth while enabled puts all 5 in the set
        // and turns the toggle off; selecting any operator while disabled turns it back on.
        if ((enabled.get() && !isSelected && selectedCount == totalCount -1) || (!enabled.get() && isSelected)) {
            updateRoamingToggle(isSelected)
        }
        settings.setFilterSettingsRoaming(updated)
        updateSummary()

        // The value is assigned only when it differs, so observers are not notified for an equal
        // set.
        if (viewModel.favoriteIdsLive.value != updated) {
            viewModel.favoriteIdsLive.value = updated
        }
        // The map observes favoriteIdsLive and redraws its POIs without the hidden operators.
    }

    val headerText = ObservableField<String>()
    val summaryText = ObservableField<String>()
    val viewModel: MapRepository by inject()

    var closeListener: Closer? = null

    var totalCount = 0
    var selectedCount = 0

    var userChanged = false

    /**
     * Saves the toggle for the current region and mirrors it into the map's LiveData; for any
     * other region only the observable flag changes.
     */
    fun updateRoamingToggle(enabled: Boolean) {
        when (region) {
            RoamingRegion.DENMARK -> {
                settings.roamingFilterDenmarkEnabled = enabled
                if (viewModel.fastChargingOnlyLive.value != enabled) {
                    viewModel.fastChargingOnlyLive.value = enabled
                }
            }
            RoamingRegion.EUROPE -> {
                settings.roamingFilterEuropeEnabled = enabled
                if (viewModel.rapidOnlyLive.value != enabled) {
                    viewModel.rapidOnlyLive.value = enabled
                }
            }
            else -> {}
        }
        this.enabled.set(enabled)
    }

    fun updateSummary() {
        totalCount = operatorAdapter.operatorCount
        val selected = operatorAdapter.operators
        selectedCount = selected.count { it.id in settings.roamingFilterOperators }
        // The first number counts operators whose ids are not in the stored set. Example: 6
        // operators with 2 ids stored gives "4" of "6".
        this.summaryText.set(context.getString(R.string.roaming_filter_settings_x_of_y).format(totalCount - selectedCount, totalCount))
    }

    interface Closer {
        fun close()
    }
}
