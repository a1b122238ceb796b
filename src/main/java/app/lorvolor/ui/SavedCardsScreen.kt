package app.lorvolor.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.lorvolor.model.StoredCard

class SavedCardsScreen(
    val cards: List<StoredCard>,
    val pendingSwipe: Pair<String?, SwipeState>,
    val modifier: Modifier,
    val selectedCard: Pair<StoredCard, CardDeleteStep>?,
    val isSelectable: Boolean,
    val onCardClick: (StoredCard) -> Unit,
    val onAddCard: () -> Unit,
    val onSwipeChange: (Pair<String?, SwipeState>) -> Unit,
    val onSave: suspend (String) -> ImageBitmap?,
    val flags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Calls StoredCardList again with the arguments captured at creation, so a restart sees the
     * same inputs. The stored flags are passed with the lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        StoredCardList(
            cards,
            pendingSwipe,
            modifier,
            selectedCard,
            isSelectable,
            onCardClick,
            onAddCard,
            onSwipeChange,
            onSave,
            composer,
            flags or 1,
            defaultFlags,
        )
    }
}
