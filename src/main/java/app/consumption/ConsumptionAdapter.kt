/*
 * Turns a list of consumption items into rows. getItemViewType maps each item class to one of five
 * view types, and createBinding inflates the matching data binding. onCreateViewHolder builds its
 * own holders for the filter list and graph rows and leaves the other types to the base adapter.
 * The graph holder drives two ViewPager2 pagers, of which only one counts as active, chosen by the
 * item's isPrimaryActive flag. On each bind it gives the item actions that page the active pager.
 */
package app.consumption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ContentGroupBinding
import app.databinding.RecyclerContentBinding
import app.databinding.SingleViewBinding
import app.databinding.TextSwitcherBinding
import app.databinding.TextSwitcherPagerBinding
import dk.ixvovo.app.R

class ConsumptionAdapter : BindingListAdapter<DiffableItem, ViewDataBinding>(), IndexMatcher {

	/**
	 * Only the session row type matches; the graph, filter, divider and header types do not.
	 */
	override fun matchesIndex(i: Int): Boolean = i == ITEM_TYPE_SESSION

	val spanCount = 36
	override fun getLayoutId(): Int = spanCount

	/**
	 * Root view of the most recently created graph holder; null until one has been created.
	 */
	var graphContainer: View? = null

	/**
	 * Throws NotImplementedError for any type outside the five constants, including the -1 that
	 * getItemViewType returns for unknown items.
	 */
	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding =
		when (viewType) {
			ITEM_TYPE_GRAPH -> TextSwitcherPagerBinding.inflate(inflater, parent, false)
			ITEM_TYPE_FILTER_LIST -> RecyclerContentBinding.inflate(inflater, parent, false)
			ITEM_TYPE_DIVIDER -> SingleViewBinding.inflate(inflater, parent, false)
			ITEM_TYPE_SESSION_HEADER -> TextSwitcherBinding.inflate(inflater, parent, false)
			ITEM_TYPE_SESSION -> ContentGroupBinding.inflate(inflater, parent, false)
			else -> throw NotImplementedError("the item type $viewType is not implemented!")
		}

	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return when {
			item is ConsumptionTimePeriodGraphItem -> ITEM_TYPE_GRAPH
			item is ConsumptionFilterListItem -> ITEM_TYPE_FILTER_LIST
			item is DiffDelegateItem -> ITEM_TYPE_DIVIDER
			item is ConsumptionSessionHeaderItem -> ITEM_TYPE_SESSION_HEADER
			item is ConsumptionSessionItem -> ITEM_TYPE_SESSION
			else -> -1
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return when (viewType) {
			ITEM_TYPE_FILTER_LIST -> FilterViewHolder(
				createBinding(inflater, parent, viewType) as RecyclerContentBinding
			)

			ITEM_TYPE_GRAPH -> GraphViewHolder(
				createBinding(
					inflater,
					parent,
					viewType
				) as TextSwitcherPagerBinding
			).apply { graphContainer = binding.root }

			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	inner class FilterViewHolder(
		binding: RecyclerContentBinding,
	) : BindingViewHolder<DiffableItem, ViewDataBinding>(binding, spanCount) {

		override fun bind(item: DiffableItem) {
			val vm = item as ConsumptionFilterListItem
			(binding as RecyclerContentBinding).recyclerView.adapter = vm.filterAdapter
			super.bind(vm)
		}

		fun isSelectable(): Boolean = false
	}

	inner class GraphViewHolder(binding: TextSwitcherPagerBinding) :
		BindingViewHolder<DiffableItem, ViewDataBinding>(binding, spanCount) {
		val pagerAListener = GraphPagerAListener(binding)
		val pagerBListener = GraphPagerBListener(binding)

		override fun bind(item: DiffableItem) {
			val vm = item as ConsumptionTimePeriodGraphItem
			vm.isSecondaryActive.set(false)
			super.bind(vm)
			val b = binding as TextSwitcherPagerBinding
			b.pager.adapter = vm.primaryItems
			b.pager2.adapter = vm.secondaryItems
			for (pager in arrayOf(
				b.pager,
				b.pager2,
			)) {
				// Both pagers jump without animation to the same page taken from the item's
				// position, and the RecyclerView inside each pager gets its overscroll glow turned
				// off.
				pager.setCurrentItem(vm.position.b, false)
				pager.offscreenPageLimit = 1
				(pager.getChildAt(0) as? RecyclerView)?.overScrollMode =
					RecyclerView.OVER_SCROLL_NEVER
			}
			// Removing the callbacks first keeps a rebound holder from registering the same
			// callback twice, which would forward each page change twice.
			b.pager.unregisterOnPageChangeCallback(pagerAListener)
			b.pager2.unregisterOnPageChangeCallback(pagerBListener)
			b.pager.registerOnPageChangeCallback(pagerAListener)
			b.pager2.registerOnPageChangeCallback(pagerBListener)
			// The actions are rebuilt on every bind, so the item always pages through the holder
			// that now shows it.
			vm.onNext = NextPageAction(this, vm)
			vm.onPrevious = PreviousPageAction(this)
			vm.onPageSelected = GraphPageSelectedHandler(this)
		}

		fun isSelectable(): Boolean = false

		/**
		 * Returns the first pager only when the bound view model's isPrimaryActive is true; a null
		 * view model or a null flag gives the second pager.
		 */
		fun getActivePager(): ViewPager2 {
			val b = binding as TextSwitcherPagerBinding
			val vm = b.mViewModel
			val m = vm?.isPrimaryActive
			val isShowFirst = vm != null && m != null && m.get()
			return if (isShowFirst) b.pager else b.pager2
		}

		inner class GraphPagerAListener(private val binding: TextSwitcherPagerBinding) :
			ViewPager2.OnPageChangeCallback() {
			/**
			 * Forwards the page only while the first pager is active, so page changes on the
			 * hidden pager never reach onPageChangeCallback.
			 */
			override fun onPageSelected(position: Int) {
				val b = binding
				val vm = b.mViewModel
				val m = vm?.isPrimaryActive
				val active = vm != null && m != null && m.get()
				if (active) {
					vm?.onPageChangeCallback?.invoke(position)
				}
			}
		}

		inner class GraphPagerBListener(private val binding: TextSwitcherPagerBinding) :
			ViewPager2.OnPageChangeCallback() {
			/**
			 * Mirrors the first listener and forwards only while isPrimaryActive is false; a null
			 * flag forwards nothing.
			 */
			override fun onPageSelected(position: Int) {
				val b = binding
				val vm = b.mViewModel
				val m = vm?.isPrimaryActive
				val active = vm != null && m != null && !m.get()
				if (active) {
					vm?.onPageChangeCallback?.invoke(position)
				}
			}
		}
	}

	companion object {
		private const val ITEM_TYPE_GRAPH = 0
		private const val ITEM_TYPE_FILTER_LIST = 1
		private const val ITEM_TYPE_DIVIDER = 2
		private const val ITEM_TYPE_SESSION_HEADER = 3
		private const val ITEM_TYPE_SESSION = 4
	}
}
