/*
 * Performs a long-press haptic pulse once the swipe state has settled on NOT_SWIPED with a
 * progress fraction below one. The effect is keyed on the state's hashCode, so it reruns only when
 * that key changes, not on every offset change.
 */
package app.lorvolor.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material.SwipeableState

@Composable
private fun CardRowEffect(swipeState: SwipeableState<SwipeState>, onSwipe: HapticFeedback) {
    LaunchedEffect(swipeState.hashCode()) {
        if (!swipeState.isAnimationRunning && swipeState.currentValue == SwipeState.NOT_SWIPED && swipeState.progress.fraction < 1f) {
            onSwipe.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
}
