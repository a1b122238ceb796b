/*
 * Captures a card, its logo, a pending delete event and its callbacks at construction. On each
 * invocation it composes SwipeableStoredCard with exactly those values, so repeated calls redraw
 * the same row.
 */
package app.lorvolor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.lorvolor.ui.StoredCardEvent as CardDeleteStep
import app.lorvolor.model.StoredCard

/**
 * Re-invokes the swipeable card row with the captured arguments; a missing swipe provider or swipe
 * callback gives the row's defaults.
 */
class CardRowRecomposer(
    private val card: StoredCard,
    private val logo: ImageBitmap?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val pendingEvent: Pair<StoredCard, CardDeleteStep>?,
    private val onCardClick: Function1<StoredCard, Unit>,
    private val onConfirm: Function0<Unit>,
    private val swipeStateProvider: Function0<SwipeState>?,
    private val onSwipeStateChanged: Function1<Pair<String, SwipeState?>, Unit>?,
    private val changedBits: Int,
    private val defaultBits: Int
) : @Composable () -> Unit {
    /**
     * Marked composable so the call below runs inside composition.
     */
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order here must match the parameter order
        // of SwipeableStoredCard.
        SwipeableStoredCard(
            card,
            logo,
            modifier,
            enabled,
            pendingEvent,
            onCardClick,
            onConfirm,
            swipeStateProvider ?: NotSwipedProvider,
            onSwipeStateChanged ?: IgnoreResultAction
        )
    }
}
