package app.lorvolor.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.lorvolor.ui.StoredCardEvent as CardDeleteStep
import app.lorvolor.model.StoredCard

/**
 * Re-invokes SwipeableCardItem with the captured arguments; the incoming changed value is ignored
 * in favour of the captured bits.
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        SwipeableCardItem(
            card,
            logo,
            modifier,
            enabled,
            pendingEvent,
            onCardClick,
            onConfirm,
            swipeStateProvider,
            onSwipeStateChanged,
            composer,
            changedBits or 1,
            defaultBits
        )
    }
}
