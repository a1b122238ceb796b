/*
 * Flips a card's swipe state on request by reading the current settled value, picking the opposite
 * state, giving haptic feedback and reporting the card id with the new state.
 */
package app.lorvolor.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import app.lorvolor.model.StoredCard
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

@OptIn(ExperimentalMaterialApi::class)
private class SwipeStateToggle(
    private val swipeState: SwipeableState<SwipeState>,
    private val swipeStateHolder: androidx.compose.ui.hapticfeedback.HapticFeedback,
    private val onStateChanged: (Pair<String, SwipeState>) -> Unit,
    private val card: StoredCard
) : () -> Unit {
    override fun invoke() {
        // Any value other than SWIPED counts as closed, so the toggle opens from it.
        val nextState =
            if (swipeState.currentValue == SwipeState.SWIPED) {
                SwipeState.NOT_SWIPED
            } else {
                SwipeState.SWIPED
            }
        swipeStateHolder.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // swipeState itself is not changed here; the new state only reaches onStateChanged.
        onStateChanged(card.id to nextState)
    }
}
