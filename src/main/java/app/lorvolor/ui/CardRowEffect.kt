package app.lorvolor.ui

import a2.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import b1.l4_2

@Composable
private fun CardRowEffect(swipeState: l4_2<SwipeState>, onSwipe: a_2) {
    // Keyed on the hashCode, so the effect reruns whenever that hash changes.
    LaunchedEffect(swipeState.hashCode()) {
        if (!swipeState.f() && swipeState.d() == SwipeState.NOT_SWIPED && swipeState.e().c < 1f) {
            onSwipe.a()
        }
    }
}
