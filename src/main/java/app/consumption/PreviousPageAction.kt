/*
 * Moves the holder's active pager back one page; at page 0 it does nothing.
 */
package app.consumption

class PreviousPageAction(private val holder: ConsumptionAdapter.GraphViewHolder) : () -> Unit {
	override fun invoke() {
		if (holder.getActivePager().currentItem > 0) {
			val pager = holder.getActivePager()
			pager.currentItem = pager.currentItem - 1
		}
	}
}
