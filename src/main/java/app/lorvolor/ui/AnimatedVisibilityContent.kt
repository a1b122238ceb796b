/*
 * Renders one stored card as a swipeable row, passing it the current logo bitmap, the visible flag
 * as its loading flag, and the shared delete and swipe state. Both shared pairs name a single
 * card, so the row narrows them to its own card before passing them on.
 */
package app.lorvolor.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.lorvolor.model.StoredCard
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Builds one card row inside animated visibility; the scope is never read.
 */
internal class AnimatedVisibilityContent(
    private val item: StoredCard,
    private val visible: Boolean,
    private val selectedEntry: Pair<StoredCard, CardDeleteStep>?,
    private val onItemSelected: (StoredCard) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
    private val onDismiss: () -> Unit,
    private val swipeState: Pair<String, SwipeState>,
    private val onSwipeStateChanged: (Pair<String, SwipeState>) -> Unit,
    private val visibleState: State<ImageBitmap?>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The remember keys keep the same adapter instances across recompositions until the
        // callback, card or swipe pair changes.
        SwipeableStoredCard(
            card = item,
            logo = visibleState.value,
            isLoading = visible,
            deleteEvent =
                if (item.id == selectedEntry?.first?.id) {
                    selectedEntry
                } else {
                    // Also reached when nothing is selected, since the safe call then yields null.
                    null
                },
            onTryDelete = remember(onItemSelected, item) { ItemForwarder(callback = onItemSelected, target = item) },
            onDeleteAnimDone = onDismiss,
            swipeTarget = remember(item, swipeState) { SwipeStateSelector(item = item, swipeState = swipeState) },
            onCardSwiped = onSwipeStateChanged,
        )
    }
}
