/*
 * Gives a vertical-only offset that moves content up by offset plus the animated value, e.g. 10
 * and 5.4 give y = -15.
 */
package app.lorvolor.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class AbsoluteOffsetModifier(
    val offset: Float,
    val animatedOffset: State<Float>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            0,
            (-animatedOffset.value - offset).roundToInt()
        )
}
