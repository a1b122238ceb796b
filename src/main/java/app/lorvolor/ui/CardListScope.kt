/*
 * Fills a lazy list with one animated row per stored card. Each row keeps its own logo bitmap,
 * loaded through onSave, and slides in horizontally. The row body is built by
 * AnimatedVisibilityContent from the values captured in the constructor.
 */
package app.lorvolor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import app.lorvolor.model.StoredCard

class CardListScope(
    val cards: List<StoredCard>,
    val selectedCard: Pair<StoredCard, CardDeleteStep>?,
    val isLoading: Boolean,
    val onSave: suspend (String) -> ImageBitmap?,
    val onCardClick: (StoredCard) -> Unit,
    val flags: Int,
    val onDismiss: () -> Unit,
    val pendingSwipe: Pair<String?, SwipeState>,
    val onSwipeChange: (Pair<String?, SwipeState>) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Adds one item per card, with each item's key and content type taken from the same list by
     * index.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Reads cards once so the count, key, content type and row lambdas all index one list.
        val stableCards = cards
        lazyListScope.items(
            stableCards.size,
            ListIndexMapper(CardIdExtractor, stableCards),
            ContentTypeMapper(EmptyCallback, stableCards),
        ) { index ->
            val card = stableCards[index]
            // Per-row bitmap, null until loadCardLogo stores a logo into it; remembered so it
            // survives recomposition.
            val cardBitmapState = remember { mutableStateOf<ImageBitmap?>(null) }
            // Restarts only when card.type changes; a new onSave on recomposition does not restart
            // the load.
            LaunchedEffect(card.type) { loadCardLogo(onSave, card, cardBitmapState) }
            val showDeleteDialogHolder = remember { mutableStateOf(false) }
            // Keyed on Unit, so it runs once when the row enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) { showDeleteDialog(showDeleteDialogHolder) }
            // Hidden right after a card was added until the remembered flag turns true.
            val showDeleteDialog =
                selectedCard?.second != CardDeleteStep.ADD_CARD_SUCCESS || showDeleteDialogHolder.value
            // A zero duration while loading makes the slide-in instant; otherwise it takes 300 ms.
            val animationState = tween<IntOffset>(if (isLoading) 0 else 300)
            val enterTransition = slideInHorizontally(animationState, HalveIntMapper)
            // Rows vanish at once when hidden, with no exit animation.
            val exitTransition = ExitTransition.None
            // Row content gets this scope's card, selection, flags and callbacks; a pending swipe
            // with a null id is passed on with an empty string.
            AnimatedVisibility(
                visible = showDeleteDialog,
                enter = enterTransition,
                exit = exitTransition,
                content = AnimatedVisibilityContent(
                    card,
                    isLoading,
                    selectedCard,
                    onCardClick,
                    this@CardListScope.flags,
                    0,
                    onDismiss,
                    (pendingSwipe.first ?: "") to pendingSwipe.second,
                    onSwipeChange,
                    cardBitmapState
                ),
            )
        }
    }
}
