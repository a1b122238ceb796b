package chart.views

import android.animation.TypeEvaluator

/**
 * Animates a graph from one list of values to another, value by value. Where one list is shorter
 * than the other (a week becoming a month), the missing values count as [missingValue], so new
 * bars grow from it and dropped ones shrink to it; the result always has the end list's size.
 */
class GraphLabelRenderer(private val missingValue: Int) : TypeEvaluator<List<Double>> {
    override fun evaluate(fraction: Float, startValue: List<Double>, endValue: List<Double>): List<Double> =
        endValue.mapIndexed { index, end ->
            val start = startValue.getOrElse(index) { missingValue.toDouble() }
            start + (end - start) * fraction
        }
}
