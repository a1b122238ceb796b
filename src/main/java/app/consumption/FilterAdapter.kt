/*
 * Binds filter items into a RecyclerView and tracks which ones are selected. Rows read
 * selectedFilters and the redesign flag only when they are bound. updateSelectedFilters is the
 * path that changes the selection: it rebinds just the rows whose state changed, then reports the
 * new list through onFiltersSelected.
 */
package app.consumption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentFilterItemBinding as ConsumptionFilterItemBinding
import dk.ixvovo.bright.consumption.model.FilterItem

class FilterAdapter(
	val onFiltersSelected: (List<FilterItem>) -> Unit,
	private val isConsumptionRedesignEnabled: ObservableBoolean
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
	/**
	 * Assigning a new list here makes no notify call on the adapter.
	 */
	var items: List<FilterItem> = emptyList()

	internal var selectedFilters: List<FilterItem> = emptyList()

	fun updateSelectedFilters(newSelection: List<FilterItem>) {
		// Takes the symmetric difference by equality, then finds each row by id. Example: going
		// from [A, B] to [B, C], A drops out and C joins, so only the rows for A and C are
		// rebound.
		val newSelectionDiff = newSelection - selectedFilters
		val oldSelectionDiff = selectedFilters - newSelection

		// Changed selections:
		// - Removed one or multiple selections
		// - Added one or multiple selections
		(oldSelectionDiff + newSelectionDiff).forEach {
			notifyItemChanged(items.indexOfFirst { item -> item.id == it.id })
		}

		selectedFilters = newSelection
		onFiltersSelected(newSelection)
	}

	override fun getItemCount() = items.size

	override fun onBindViewHolder(
		holder: FilterViewHolder,
		position: Int
	) {
		val item = items[position]
		val selected = selectedFilters.contains(items[position])
		holder.binding.setItem(item)
		holder.binding.setSelected(selected)
		holder.binding.setShowHint(isConsumptionRedesignEnabled.get())

		with(holder.binding.container) {
			// The listener keeps the selected value from this bind, so a row must be rebound after
			// its selection changes.
			setOnClickListener(FilterItemClickListener(this@FilterAdapter, item, selected))
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): FilterViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding =
			ConsumptionFilterItemBinding.inflate(
				inflater,
				parent,
				false
			)

		return FilterViewHolder(binding)
	}

	inner class FilterViewHolder(val binding: ConsumptionFilterItemBinding) :
		RecyclerView.ViewHolder(binding.root)
}
