package app.consumption

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.map.ui.observeChanges
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.FilterItem
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Context is injected through Koin and read while totalCoveragesText is initialised, so a Context
 * must be registered before construction.
 */
data class ConsumptionFilterListItem(
	val totalConsumption: ObservableField<String>,
	val atHomeSelected: ObservableBoolean,
	val isConsumptionRedesignEnabled: ObservableBoolean,
	val onFiltersSelected: (List<FilterItem>) -> Unit,
) : DiffableItem,
	KoinComponent {
	val context: Context by inject()

	var filters: List<FilterItem> = emptyList()
	val hasMultipleFilters = ObservableField(false)
	val filterAdapter: FilterAdapter = FilterAdapter(onFiltersSelected, isConsumptionRedesignEnabled)
	val atHomeUpdating = ObservableBoolean(false)
	val filtersUpdating = ObservableBoolean(false)
	val loadingFlag = ObservableBoolean(false)
	val totalCoveragesText: ObservableField<String> = ObservableField(
		context.getString(R.string.consumption_x_coverages)
	)
	val expanded = ObservableBoolean(false)

	/** True while no filter is picked, so every filter of the shown side applies. */
	val showAll = ObservableBoolean(true)

	/** The filters of the side now shown: home ones while atHomeSelected is set, else the rest. */
	fun allFilters(): List<FilterItem> = if (atHomeSelected.get()) getHomeFilters() else getNonHomeFilters()

	fun selectedFilters(): List<FilterItem> = filterAdapter.selectedFilters

	/**
	 * Shows the filters of the current side and keeps selected those of [selection] that are still
	 * there, matched by id, since a refresh makes new items. Keeping them all selects nothing,
	 * which means all. Listeners are not called; the caller applies the filter.
	 */
	fun submit(selection: List<FilterItem>) {
		val shown = allFilters()
		val ids = selection.mapTo(HashSet()) { it.id }
		val kept = shown.filter { it.id in ids }
		filterAdapter.items = shown
		filterAdapter.selectedFilters = if (kept.size == shown.size) emptyList() else kept
		filterAdapter.notifyDataSetChanged()
	}

	/**
	 * The home and non-home lists split filters, so each filter lands in exactly one of them.
	 */
	fun getHomeFilters() =
		arrayListOf<FilterItem>().apply {
			filters.forEach {
				if (it.type == SessionPaymentOption.HOME) {
					add(it)
				}
			}
		}

	fun getNonHomeFilters() =
		arrayListOf<FilterItem>().apply {
			filters.forEach {
				if (it.type != SessionPaymentOption.HOME) {
					add(it)
				}
			}
		}

	/**
	 * Clears any selection and redraws the whole list. hasMultipleFilters becomes true only for
	 * two or more filters.
	 */
	fun updateFilters(newFilters: ArrayList<FilterItem>) {
		filterAdapter.items = newFilters
		filterAdapter.updateSelectedFilters(emptyList())
		filterAdapter.notifyDataSetChanged()
		hasMultipleFilters.set(filterAdapter.items.size > 1)
	}

	init {
		// While atHomeUpdating is set, a toggle skips rebuilding the filters. Both flags are
		// cleared after every change either way.
		atHomeSelected.observeChanges { atHome ->
			if (!atHomeUpdating.get()) {
				updateFilters(
					if (atHome.get())
						getHomeFilters()
					else
						getNonHomeFilters()
				)
			}
			atHomeUpdating.set(false)
			filtersUpdating.set(false)
		}
	}
}
