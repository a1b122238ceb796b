/*
 * Shows power graphs through two ViewPager2/adapter pairs and switches between them: each new data
 * set is loaded into the hidden adapter, which then becomes the active one, so the old and new
 * graphs can be shown side by side during a transition. The flag itemA picks the active pair, and
 * position is the selected page that every update reads. Display settings such as cost unit,
 * filters, extra values and the average line are copied to both adapters so they stay in step.
 * registerViewPagers must run first, because it supplies the lateinit pagers and the real paging
 * lambdas.
 */
package dk.ixvovo.bright.power.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.power.PowerGraphAdapter
import app.status.OnIndexSelectedListener
import app.status.SessionGroup
import app.binding.BindingAdapters

data class GraphState(
    val onPageChangeCallback: (position: Int) -> Unit = {},
    val position: ObservableInt = ObservableInt(),
    val onIndexSelectedListener: OnIndexSelectedListener = object : OnIndexSelectedListener {
        override fun onIndexSelected(index: Int) {}
    }
) {

    // Before registerViewPagers runs, any use of currentViewPager, and so of the paging lambdas,
    // throws UninitializedPropertyAccessException.
    private lateinit var graphViewPagerA: ViewPager2
    private lateinit var graphViewPagerB: ViewPager2

    // These lambdas do nothing until registerViewPagers replaces them.
    var onPageBack: () -> Unit = {}
    var onPageForward: () -> Unit = {}
    var setPage: (Int) -> Unit = {}

    // updateMaxAxis fills these labels in even steps, with axis1 getting zero and axis5 getting
    // the top value.
    val axis5 = ObservableField<String>()
    val axis4 = ObservableField<String>()
    val axis3 = ObservableField<String>()
    val axis2 = ObservableField<String>()
    val axis1 = ObservableField<String>()

    private val currentViewPager: ViewPager2
        get() = if (itemA.get()) {
            graphViewPagerA
        } else {
            graphViewPagerB
        }

    private val hasData: Boolean get() = graphAdapter.graphDataList.isNotEmpty()

    // Each callback passes the page on only while its own pager is active, so paging on the hidden
    // pager is never reported.
    private val pageChangeCallbackA = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (itemA.get()) {
                onPageChangeCallback(position)
            }
        }
    }
    private val pageChangeCallbackB = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!itemA.get()) {
                onPageChangeCallback(position)
            }
        }
    }
    private val graphAdapterA = PowerGraphAdapter(
        onIndexSelectedListener
    )
    private val graphAdapterB = PowerGraphAdapter(
        onIndexSelectedListener
    )

    // Returns the inactive adapter and makes it the active one.
    private val nextAdapter: PowerGraphAdapter
        get() = otherAdapter.also { itemA.set(!itemA.get()) }

    private val otherAdapter: PowerGraphAdapter
        get() = if (itemA.get()) {
            graphAdapterB
        } else {
            graphAdapterA
        }

    // The adapter that is currently active gets showPrimary true and the other gets false.
    fun changeCostUnit(costUnit: CostUnit) {
        // Apply to both adapters, not just the active one.
        graphAdapterA.run {
            val selectedIndex = position.get()
            val showPrimary = itemA.get()
            this.costUnit = costUnit
            notifySelectionChanged(selectedIndex, showPrimary)
        }
        graphAdapterB.run {
            val selectedIndex = position.get()
            val showPrimary = !itemA.get()
            this.costUnit = costUnit
            notifySelectionChanged(selectedIndex, showPrimary)
        }
    }

    val graphAdapter: PowerGraphAdapter
        get() = if (itemA.get()) {
            graphAdapterA
        } else {
            graphAdapterB
        }

    val data: SessionGroup? get() = graphAdapter.buildSeries(position.get(), true)

    // Returns null when the data list is empty or position is past its end.
    fun getFullData() = graphAdapter.graphDataList.getOrNull(position.get())

    fun includeExtraValues(include: Boolean) {
        graphAdapterA.run {
            val selectedIndex = position.get()
            val showPrimary = itemA.get()
            animateSelection = include
            notifySelectionChanged(selectedIndex, showPrimary)
        }
        graphAdapterB.run {
            val selectedIndex = position.get()
            val showPrimary = !itemA.get()
            animateSelection = include
            notifySelectionChanged(selectedIndex, showPrimary)
        }
    }

    fun registerViewPagers(
        graphViewPagerA: ViewPager2,
        graphViewPagerB: ViewPager2,
    ) {
        this.graphViewPagerA = graphViewPagerA
        this.graphViewPagerB = graphViewPagerB

        graphViewPagerA.adapter = graphAdapterA
        graphViewPagerB.adapter = graphAdapterB

        graphViewPagerA.registerOnPageChangeCallback(pageChangeCallbackA)
        graphViewPagerB.registerOnPageChangeCallback(pageChangeCallbackB)

        onPageBack = {
            if (currentViewPager.currentItem > 0) {
                currentViewPager.currentItem--
            }
        }
        onPageForward = {
            if (currentViewPager.currentItem < graphAdapter.itemCount - 1) {
                currentViewPager.currentItem++
            }
        }
        // Both callbacks are called directly so the page is reported even if the pager fires no
        // callback itself; the itemA checks inside them make sure only the active one forwards it.
        setPage = { pageIndex ->
            currentViewPager.setCurrentItem(pageIndex, false)
            pageChangeCallbackA.onPageSelected(pageIndex)
            pageChangeCallbackB.onPageSelected(pageIndex)
        }

        // Both pagers open at the stored position, so either can be shown without jumping.
        listOf(graphViewPagerA, graphViewPagerB).forEach {
            it.setCurrentItem(position.get(), false)
            it.offscreenPageLimit = 1
            (it.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    // Wraps each SessionGroup in a one-entry map so that plain data takes the same path as
    // filtered data. The animated default is read at call time, so the first load, when there is
    // no data yet, is not animated.
    fun setData(
        data: List<Map<CostUnit, SessionGroup>>,
        timeUnit: TimeUnit,
        pageIndex: Int,
        selectedIndex: Int? = null,
        animated: Boolean = hasData
    ) {
        setDataWithFilters(data.map { dataMap ->
            dataMap.mapValues {
                mapOf("" to it.value)
            }
        }, timeUnit, pageIndex, selectedIndex, animated)
    }

    fun setDataWithFilters(
        data: List<Map<CostUnit, Map<String, SessionGroup>>>,
        timeUnit: TimeUnit,
        pageIndex: Int,
        selectedIndex: Int? = null,
        animated: Boolean = hasData
    ) {
        // Equal time units count as no increase.
        if (timeUnit > graphAdapter.timeUnit) { // Defined in order increasing
            graphPeriodIncrease.set(true)
        } else {
            graphPeriodIncrease.set(false)
        }
        // The count is read from the adapter that is about to receive the data, before the flip
        // below. It falls back to that adapter's old visibleCount when the page or the cost unit
        // entry is missing.
        val count = data.getOrNull(pageIndex)?.get(otherAdapter.costUnit)?.values?.let { BindingAdapters.mergeGroups(it, true) }?.count
            ?: otherAdapter.visibleCount
        animate.set(animated)
        // The nextAdapter getter flips itemA, so from here on graphAdapter and currentViewPager
        // point at the pair just filled, and setPage below moves that pair. Reading count after
        // the flip would use the wrong adapter.
        nextAdapter.run {
            this.timeUnit = timeUnit
            graphDataList = data
            visibleCount = count
            if (selectedIndex != null) {
                pendingPayload =
                    PowerGraphAdapter.SelectedIndexPayload(selectedIndex, false)
            }
            notifyDataSetChanged()
        }
        setPage(pageIndex)
    }

    // Only the active adapter, at the current page, gets this selection.
    fun setSelectedIndex(selectedIndex: Int, scroll: Boolean) {
        graphAdapter.run {
            val forPosition = position.get()
            pendingPayload =
                PowerGraphAdapter.SelectedIndexPayload(selectedIndex, scroll)
            notifyItemChanged(forPosition, pendingPayload)
        }
    }

    // Nothing is notified here, so the change shows only when the adapters next rebind.
    fun showAverageLine(show: Boolean) {
        graphAdapterA.showAverageLine = show
        graphAdapterB.showAverageLine = show
    }

    fun updateFilters(hiddenLabels: Set<String>) {
        graphAdapterA.run {
            val selectedIndex = position.get()
            val showPrimary = itemA.get()
            this.hiddenLabels = hiddenLabels
            notifySelectionChanged(selectedIndex, showPrimary)
        }
        graphAdapterB.run {
            val selectedIndex = position.get()
            val showPrimary = !itemA.get()
            this.hiddenLabels = hiddenLabels
            notifySelectionChanged(selectedIndex, showPrimary)
        }
    }

    fun updateMaxAxis(
        selectedIndex: Int,
        costUnit: CostUnit
    ) {
        // If the series count is 200, the five axes get 0, 50, 100, 150 and 200, each passed
        // through costUnit for formatting.
        val count = graphAdapter.buildSeries(selectedIndex, false)?.count
            ?: graphAdapter.visibleCount
        listOf(axis1, axis2, axis3, axis4, axis5).forEachIndexed { index, axis ->
            axis.set(costUnit.parseValueAsString(count / 4.0 * index))
        }
        // Both adapters get the same visibleCount so the two graphs keep the same scale when they
        // swap.
        graphAdapter.run {
            visibleCount = count
            notifySelectionChanged(selectedIndex, true)
        }
        otherAdapter.run {
            visibleCount = count
            notifySelectionChanged(selectedIndex, false)
        }
    }

    // True means the A pager and adapter are active.
    val itemA = ObservableBoolean(true)
    val animate = ObservableBoolean(false)
    val graphPeriodIncrease = ObservableBoolean()

    companion object {
        const val POWER_GRAPH_DELAY_NEW_TIME_PERIOD = 250L
        const val POWER_GRAPH_DELAY_NEW_TIME_UNIT = 400L
    }

}
