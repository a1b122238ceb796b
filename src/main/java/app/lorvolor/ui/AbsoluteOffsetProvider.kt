/*
 * Turns the current swipe offset into a horizontal pixel offset, reading the swipe state on every
 * call so the position follows the gesture; the vertical part is always zero.
 */
package app.lorvolor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
private class AbsoluteOffsetProvider(
    private val offsetState: SwipeableState<SwipeState>,
    private val maxOffset: Float,
    private val itemWidth: Float
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Scales the swipe offset and shifts it by the item width.
        val x =
            (
                offsetState.offset.value *
                    (
                        (maxOffset / itemWidth) + 1
                    )
            ).roundToInt()
        // Example: maxOffset 100, itemWidth 200, offset -50 gives factor 1.5, x = -75, and a
        // result of -75 + 200 = 125.
        return IntOffset(x.plus(itemWidth.roundToInt()), 0)
    }
}
