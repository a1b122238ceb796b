/*
 * Flips a card's swipe state on request, reporting the card id and the opposite of the current
 * settled value to onStateChanged.
 */
package app.lorvolor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.lorvolor.model.StoredCard
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

@OptIn(ExperimentalMaterialApi::class)
private class SwipeStateToggleGuarded(
    private val swipeState: SwipeableState<SwipeState>,
    private val swipeStateHolder: androidx.compose.ui.hapticfeedback.HapticFeedback,
    private val onStateChanged: (Pair<String, SwipeState>) -> Unit,
    private val card: StoredCard
) : () -> Unit {
    override fun invoke() {
        // currentValue is the last settled state, not the target of a swipe still in motion, so
        // the choice is based on where the item last rested.
        val nextState =
            if (swipeState.currentValue == SwipeState.SWIPED) {
                SwipeState.NOT_SWIPED
            } else {
                SwipeState.SWIPED
            }
        // Unlike SwipeStateToggle, swipeStateHolder.performHapticFeedback(HapticFeedbackType.TextHandleMove) runs only when moving to SWIPED, not when
        // closing.
        if (nextState == SwipeState.SWIPED) {
            swipeStateHolder.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        // onStateChanged runs in both directions, so from SWIPED it still reports NOT_SWIPED.
        onStateChanged(card.id to nextState)
    }
}
