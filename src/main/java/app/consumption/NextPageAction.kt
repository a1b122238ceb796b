/*
 * Advances the holder's active pager by one page, unless it already shows the last page of the
 * item's current items.
 */
package app.consumption

class NextPageAction(
	private val holder: ConsumptionAdapter.GraphViewHolder,
	private val item: ConsumptionTimePeriodGraphItem
) : () -> Unit {
	override fun invoke() {
		if (holder.getActivePager().currentItem < item.currentItems().itemCount - 1) {
			val pager = holder.getActivePager()
			pager.currentItem = pager.currentItem + 1
		}
	}
}
