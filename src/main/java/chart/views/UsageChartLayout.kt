/*
 * Abstract chart container that passes data and axis changes to its graph view, animating both
 * over 300 ms when asked. setData stores the first date and the period length, replaces or
 * animates the values, dims the labels for future dates and then calls the onDataChanged hook.
 * Each new animator cancels and replaces the previous one. The private properties forward directly
 * to the graph, so the graph is the only holder of the values it shows.
 */
package chart.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import java.util.Date
import java.util.GregorianCalendar

abstract class UsageChartLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    abstract val binding: ViewDataBinding

    abstract val labels: List<TextView>

    abstract val graph: BaseGraphView

    lateinit var firstDate: Date
        private set

    // Created on first access and fixed from then on; it decides which labels count as future
    // dates.
    private val currentDate by lazy {
        Date()
    }

    var valuesInPeriod = 7

    private var consumptionAnimator: ValueAnimator? = null
    private var maxAxisAnimator: ValueAnimator? = null

    val calendar = GregorianCalendar()

    abstract fun getDateAt(position: Int): Date

    open fun onDataChanged() = Unit

    private var consumptionValues: List<Double>
        get() = graph.consumptionValues
        set(value) {
            graph.consumptionValues = value
        }

    private var maxAxis: Float
        get() = graph.maxAxis
        set(value) {
            graph.maxAxis = value
        }

    fun updateConsumptionValues(animator: ValueAnimator) {
        consumptionValues = animator.animatedValue as List<Double>
    }

    fun updateMaxAxis(animator: ValueAnimator) {
        maxAxis = animator.animatedValue as Float
    }

    fun applyMaxAxis(value: Float) {
        maxAxis = value
    }

    fun setMaxAxisAnimated(maxAxis: Int, animate: Boolean) {
        // The comparison uses truncated values, so a current 30.7 and a target of 30 count as
        // equal and the target is set directly without animation.
        if(!animate || maxAxis == this.maxAxis.toInt()) {
            maxAxisAnimator?.cancel()
            maxAxisAnimator = null
            this.maxAxis = maxAxis.toFloat()
            return
        }

        val newMaxAxis = maxAxis.toFloat()
        // Cancelling runs the old listener's end callback, which applies the old target, so the
        // new animation below starts from that value.
        maxAxisAnimator?.cancel()
        maxAxisAnimator = null

        maxAxisAnimator = ValueAnimator.ofFloat(this.maxAxis, newMaxAxis).apply {
            addUpdateListener(this@UsageChartLayout::updateMaxAxis)
            duration = 300L
            addListener(MaxAxisAnimatorListener(this@UsageChartLayout, newMaxAxis))
            start()
        }
    }

    fun setData(values: List<Double>, firstDate: Date, animate: Boolean) {
        this.firstDate = firstDate

        valuesInPeriod = values.size
        if(animate) {
            consumptionAnimator?.cancel()
            consumptionAnimator = null

            // The animation starts from the list the graph shows now, so an interrupted animation
            // continues from its last frame.
            consumptionAnimator = ValueAnimator.ofObject(evaluator, consumptionValues, values).apply {
                addUpdateListener(this@UsageChartLayout::updateConsumptionValues)
                duration = 300L
                start()
            }
        } else {
            consumptionAnimator?.cancel()
            consumptionAnimator = null
            consumptionValues = values
        }

        //update alpha of labels and trigger data refresh
        labels.forEachIndexed { index, textView ->
            textView.alpha = if(getDateAt(index) > currentDate) 0.5f else 1f
        }
        onDataChanged()
    }

    private val evaluator = GraphLabelRenderer(0)
}
