package app.consumption

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.o_2
import dk.ixvovo.bright.consumption.model.TimePeriod

/**
 * As a data class, equals and hashCode use only the two constructor values; the mutable state
 * below is ignored.
 */
data class ConsumptionTimePeriodGraphItem(
    val onPageChangeCallback: (Int) -> Unit,
    val position: o_2,
) : DiffableItem {

    var onNext: () -> Unit = {}
    var onPrevious: () -> Unit = {}
    var onPageSelected: (Int) -> Unit = {}

    val title = ObservableField<String?>()
    val subtitle = ObservableField<String?>()
    val startLabel = ObservableField<String?>()
    val endLabel = ObservableField<String?>()

    val bindings = mutableMapOf<Any, Any>()

    val primaryItems = ConsumptionGraphAdapter()
    val secondaryItems = ConsumptionGraphAdapter()

    val isPrimaryActive = ObservableBoolean(true)
    val isSecondaryActive = ObservableBoolean(false)
    val isLoading = ObservableBoolean()

    /** Set while the next flip between the two pagers should animate. */
    val animateChange = ObservableBoolean(false)

    /** Whether the last period-length change went to a longer period, so the flip runs that way. */
    val periodIncreased = ObservableBoolean(false)

    /** Axis maxima already worked out, by period length and page index. */
    val maxAxisCache = mutableMapOf<Pair<TimePeriod, Int>, Int>()

    /**
     * Returns primaryItems whenever isPrimaryActive is true, whatever isSecondaryActive holds.
     */
    fun currentItems(): ConsumptionGraphAdapter {
        return if (isPrimaryActive.get()) primaryItems else secondaryItems
    }

}
