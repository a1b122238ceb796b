package app.consumption

import android.view.View
import dk.ixvovo.bright.consumption.model.FilterItem

/**
 * Toggles one filter row: a selected row leaves the selection, an unselected one joins it.
 * [selected] is the state at bind time; every toggle rebinds the row with the new state.
 */
class FilterItemClickListener(
	private val adapter: FilterAdapter,
	private val item: FilterItem,
	private val selected: Boolean,
) : View.OnClickListener {
	override fun onClick(view: View) {
		val current = adapter.selectedFilters
		adapter.updateSelectedFilters(
			if (selected) current.filterNot { it.id == item.id } else current + item
		)
	}
}
