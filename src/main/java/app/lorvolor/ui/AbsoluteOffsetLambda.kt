package app.lorvolor.ui

import androidx.compose.runtime.State as y2_2
import androidx.compose.ui.unit.Density as b_2
import androidx.compose.ui.unit.IntOffset as g_2
import kotlin.math.roundToInt

class AbsoluteOffsetLambda(
    val anchorState: UiState,
    val offset: Float,
    val offsetAnimation: y2_2<Float>
) : (b_2) -> g_2 {
    override fun invoke(density: b_2): g_2 {
        // While the list is empty the argument is animation value minus offset, else offset; e.g. 30 and 10
        // give 20, then negated.
        val offsetY = -(
            if (anchorState.isEmpty) (offsetAnimation.value.toFloat() - offset) else offset
        ).roundToInt()
        return g_2(0, offsetY)
    }
}
