package app.lorvolor.ui

import b1.l4_2

internal suspend fun CardRowDelayedAction(
    state: l4_2<SwipeState>,
    resultProvider: () -> SwipeState
) {
    // resultProvider is invoked only here, so it supplies the value current at this point.
    l4_2.b(state, resultProvider())
}
