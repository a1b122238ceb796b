/*
 * Turns the swipe state's current offset into an IntOffset for Compose. The x value is the float
 * pixel offset rounded to an Int, y is always zero, and the density argument is not used.
 */
package app.lorvolor.ui

import androidx.compose.material.SwipeableState
import kotlin.math.roundToInt

class CardOffsetLambda(private val swipeState: SwipeableState<SwipeState>) :
    (androidx.compose.ui.unit.Density) -> androidx.compose.ui.unit.IntOffset {
    override fun invoke(density: androidx.compose.ui.unit.Density): androidx.compose.ui.unit.IntOffset =
        androidx.compose.ui.unit.IntOffset(
            (swipeState.offset.value.roundToInt()),
            (0)
        )
}
