/*
 * Suspends while the swipe state animates to whatever target the provider returns at call time.
 */
package app.lorvolor.ui

import androidx.compose.material.SwipeableState

internal suspend fun CardRowDelayedAction(
    state: SwipeableState<SwipeState>,
    resultProvider: () -> SwipeState
) {
    state.animateTo(resultProvider())
}
