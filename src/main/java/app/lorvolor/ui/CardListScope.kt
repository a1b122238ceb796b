package app.lorvolor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import app.lorvolor.model.StoredCard
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the lazy list with one animated row per card. Each row keeps its own image and visibility
 * state.
 */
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
    override fun invoke(lazyListScope: LazyListScope) {
        // The item count and every index lookup come from this one list, so an index below the
        // count is always valid.
        val stableCards = cards
        // Keys from ListIndexMapper must be unique across cards. The lazy list rejects duplicate
        // keys.
        lazyListScope.items(
            stableCards.size,
            ListIndexMapper(CardIdExtractor, stableCards),
            ContentTypeMapper(EmptyCallback, stableCards),
            composableLambdaInstance(-632812321, true, { itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int ->
                // Compose change flags for the item scope and the index.
                var adjustedFlags = flags
                // A parameter's change is checked against the composer only when the caller did
                // not already report it.
                if ((flags and 14) == 0) {
                    adjustedFlags = adjustedFlags or if (composer.changed(itemScope)) 4 else 2
                }
                if ((flags and 112) == 0) {
                    adjustedFlags = adjustedFlags or if (composer.changed(index)) 32 else 16
                }
                // Skips the whole row when neither the item scope nor the index changed and the
                // composer allows skipping.
                if ((adjustedFlags and 731) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val card = stableCards[index]
                    // Only the item scope bits carry over; the card's own change bit is worked out
                    // next.
                    var composeFlags = adjustedFlags and 14
                    if ((composeFlags and 112) == 0) {
                        composeFlags = composeFlags or if (composer.changed(card)) 32 else 16
                    }
                    if ((composeFlags and 721) == 144 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        composer.startReplaceableGroup(-492369756)
                        // Holds the row's card image. It stays null until the load finishes and
                        // survives recomposition of this item.
                        var cardBitmap = composer.rememberedValue()
                        if (cardBitmap == Composer.Empty) {
                            cardBitmap = mutableStateOf<ImageBitmap?>(null)
                            composer.updateRememberedValue(cardBitmap)
                        }
                        composer.endReplaceableGroup()
                        val cardBitmapState = cardBitmap as MutableState<ImageBitmap?>
                        // Restarts only when card.type changes. A new coroutine object built on
                        // recomposition, such as with a new onSave, does not restart the load.
                        LaunchedEffect(card.type, CardListLoadCoroutine(this.onSave, card, cardBitmapState, null), composer)
                        composer.startReplaceableGroup(-492369756)
                        // Starts false, so a freshly added card row begins hidden.
                        var showDeleteDialogState = composer.rememberedValue()
                        if (showDeleteDialogState == Composer.Empty) {
                            showDeleteDialogState = mutableStateOf(false)
                            composer.updateRememberedValue(showDeleteDialogState)
                        }
                        composer.endReplaceableGroup()
                        val showDeleteDialogHolder = showDeleteDialogState as MutableState<Boolean>
                        val showDeleteDialogKey = Unit
                        composer.startReplaceableGroup(1157296644)
                        // The coroutine is rebuilt only when the remembered holder instance
                        // changes. Otherwise the stored one is reused.
                        val coroutineState = composer.changed(showDeleteDialogHolder)
                        var coroutineBlock = composer.rememberedValue()
                        if (coroutineState || coroutineBlock == Composer.Empty) {
                            coroutineBlock = ShowDeleteDialogCoroutine(showDeleteDialogHolder, null)
                            composer.updateRememberedValue(coroutineBlock)
                        }
                        composer.endReplaceableGroup()
                        // Keyed on Unit, so it runs once each time the row enters composition and
                        // is not restarted by recomposition.
                        LaunchedEffect(
                            showDeleteDialogKey,
                            coroutineBlock as suspend CoroutineScope.() -> Unit,
                            composer
                        )
                        // Hidden right after a card was added until the remembered flag turns true.
                        val showDeleteDialog =
                            selectedCard?.second != CardDeleteStep.ADD_CARD_SUCCESS || showDeleteDialogHolder.value
                        // While loading, the slide lasts 0 ms so rows appear at once. Otherwise it
                        // lasts 300 ms.
                        val animationState = tween<IntOffset>(if (isLoading) 0 else 300)
                        val enterTransition = slideInHorizontally(animationState, HalveIntMapper)
                        // Rows vanish at once when hidden, with no exit animation.
                        val exitTransition = ExitTransition.None
                        val composableContent = composableLambda(
                            composer,
                            2028388379,
                            true,
                            AnimatedVisibilityContent(
                                card,
                                isLoading,
                                selectedCard,
                                onCardClick,
                                this.flags,
                                composeFlags,
                                onDismiss,
                                pendingSwipe,
                                onSwipeChange,
                                cardBitmapState
                            )
                        )
                        // A row that starts visible appears without the slide. The slide plays
                        // only when visibility turns from false to true, as after a card is added.
                        AnimatedVisibility(
                            showDeleteDialog,
                            null,
                            enterTransition,
                            exitTransition,
                            null,
                            composableContent,
                            composer,
                            196608,
                            18
                        )
                    }
                }
                Unit
            })
        )
    }
}
