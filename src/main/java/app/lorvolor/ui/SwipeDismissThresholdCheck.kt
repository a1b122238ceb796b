/*
 * Reports whether a swipe has gone at least 30 percent of its way towards SWIPED.
 */
package app.lorvolor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
class SwipeDismissThresholdCheck(
    private val swipeState: SwipeableState<SwipeState>
) : Function0<Boolean> {
    /**
     * A fraction of 0.45 heading back to NOT_SWIPED still returns false.
     */
    override fun invoke(): Boolean {
        // Swiped far enough towards the swiped state
        return swipeState.progress.fraction >= 0.3f && swipeState.progress.to == SwipeState.SWIPED
    }
}
