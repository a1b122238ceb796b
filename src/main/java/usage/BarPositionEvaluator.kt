package usage

import android.animation.TypeEvaluator
import android.view.View

/**
 * Moves every bar of a power graph (dk.ixvovo.bright.graph.power.PowerGraph) from its old to its new place: the pair holds the bar tops
 * (null for a bar without an amount) and the tops of their bases. A bar that appears or
 * disappears (a null end) jumps to its end state; lists of different lengths take the end lists.
 */
class BarPositionEvaluator(private val graph: View) : TypeEvaluator<Pair<List<Float?>, List<Float>>> {
    override fun evaluate(
        fraction: Float,
        startValue: Pair<List<Float?>, List<Float>>,
        endValue: Pair<List<Float?>, List<Float>>
    ): Pair<List<Float?>, List<Float>> {
        val (startTops, startBases) = startValue
        val (endTops, endBases) = endValue
        if (startTops.size != endTops.size || startBases.size != endBases.size) return endValue
        val tops = endTops.mapIndexed { i, end ->
            val start = startTops[i]
            if (start == null || end == null) end else start + (end - start) * fraction
        }
        val bases = endBases.mapIndexed { i, end -> startBases[i] + (end - startBases[i]) * fraction }
        return Pair(tops, bases)
    }
}
