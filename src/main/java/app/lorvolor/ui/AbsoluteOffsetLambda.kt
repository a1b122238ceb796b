package app.lorvolor.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class AbsoluteOffsetLambda(
    val anchorState: UiState,
    val offset: Float,
    val offsetAnimation: State<Float>
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // While the list is empty the argument is animation value minus offset, else offset; e.g. 30 and 10
        // give 20, then negated.
        val offsetY = -(
            if (anchorState.isEmpty) (offsetAnimation.value.toFloat() - offset) else offset
        ).roundToInt()
        return IntOffset(0, offsetY)
    }
}
