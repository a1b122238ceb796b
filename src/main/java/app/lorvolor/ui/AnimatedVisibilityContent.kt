package app.lorvolor.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.lorvolor.model.StoredCard
import u1.b0_2

/**
 * Builds one card row inside animated visibility; the scope and changed arguments are never read.
 */
private class AnimatedVisibilityContent(
    private val item: StoredCard,
    private val visible: Boolean,
    private val selectedEntry: Pair<StoredCard, CardDeleteStep>?,
    private val onItemSelected: (StoredCard) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
    private val onDismiss: () -> Unit,
    private val swipeState: Pair<String, SwipeState>,
    private val onSwipeStateChanged: (Pair<String, SwipeState>) -> Unit,
    private val visibleState: State<b0_2?>,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Reading visibleState.value here re-runs this block when that state changes. The remember
        // keys rebuild the forwarder and selector only when their captured values change.
        SwipeableCardItem(
            storedCard = item,
            cardIconPainter = visibleState.value,
            cardIconDescriptor = null,
            cardLabelVisible = visible,
            trailingArrowStep =
                if (item.id == selectedEntry?.first?.id) {
                    // Only the card whose id matches the selected entry gets the step; a null
                    // selection gives null.
                    selectedEntry
                } else {
                    null
                },
            onItemSelected = remember(onItemSelected, item) { ItemForwarder(callback = onItemSelected, target = item) },
            onDismiss = onDismiss,
            swipeState = remember(item, swipeState) { SwipeStateSelector(item = item, swipeState = swipeState) },
            onSwipeStateChanged = onSwipeStateChanged,
            composer = composer,
            // Maps the outer change bits onto the item's parameter slots.
            changed =
                ((defaultBits shr 3) and 0xe) or 0x40 or ((changedBits shr 3) and 0x1c00) or
                    (0x380000 and changedBits) or ((changedBits shl 3) and 0xe000000),
            default = 4,
        )
    }
}
