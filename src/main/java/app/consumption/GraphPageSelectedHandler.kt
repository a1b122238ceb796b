/*
 * Jumps the holder's active pager to a page without animation, then offers the page to both
 * listeners, and only the active pager's listener forwards it.
 */
package app.consumption

class GraphPageSelectedHandler(
	private val holder: ConsumptionAdapter.GraphViewHolder
) : (Int) -> Unit {
	override fun invoke(position: Int) {
		val activePager = holder.getActivePager()
		activePager.setCurrentItem(position, false)
		holder.pagerAListener.onPageSelected(position)
		holder.pagerBListener.onPageSelected(position)
	}
}
