package app.lorvolor.ui

import androidx.compose.material.SwipeableState as l4_2

internal suspend fun CardRowDelayedAction(
    state: l4_2<SwipeState>,
    resultProvider: () -> SwipeState
) {
    // resultProvider is invoked only here, so it supplies the value current at this point.
    state.animateTo(resultProvider())
}
