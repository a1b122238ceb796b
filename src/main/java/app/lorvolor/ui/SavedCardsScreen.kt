package app.lorvolor.ui

import androidx.compose.runtime.Composable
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
) : @Composable () -> Unit {
    /**
     * Calls StoredCardList again with the arguments captured at creation, so a restart sees the
     * same inputs. A pending swipe without a card id names no card.
     */
    @Composable
    override fun invoke() {
        StoredCardList(
            cards,
            (pendingSwipe.first ?: "") to pendingSwipe.second,
            modifier,
            selectedCard,
            isSelectable,
            onCardClick,
            onAddCard,
            onSwipeChange,
            onSave,
        )
    }
}
