/*
 * Reacts to the delete step paired with a card. When a delete dialog is requested, it reports the
 * card's id as NOT_SWIPED so the row snaps back. When the delete succeeds, it starts
 * animateCardDelete in the given scope with the haptics, the reset callback, all four animatables
 * and their start and end bounds. A null result and every other step do nothing.
 */
package app.lorvolor.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.lorvolor.model.StoredCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

fun CardRowSwipeAction(
    result: Pair<StoredCard, CardDeleteStep>?,
    onResult: (Pair<String, SwipeState>) -> Unit,
    card: StoredCard,
    scope: CoroutineScope,
    draggableState: HapticFeedback,
    onReset: () -> Unit,
    dragAnimatable: Animatable<Float, AnimationVector1D>,
    dragStart: Float,
    dragEnd: Float,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    dismissStart: Float,
    dismissEnd: Float,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    scaleAnimatable: Animatable<Float, AnimationVector1D>
) {
    // A null pair gives a null step, which falls to the else branch. The card inside the pair is
    // never read; the id comes from the card parameter.
    when (result?.second) {
        CardDeleteStep.SHOW_DELETE_DIALOG -> {
            // Asking to delete resets this card to NOT_SWIPED synchronously, keyed by its cardId.
            onResult(Pair(card.cardId, SwipeState.NOT_SWIPED))
        }

        CardDeleteStep.DELETE_CARD_SUCCESS -> {
            // The function returns at once. The delete animation runs in the caller's scope and
            // stops if that scope is cancelled.
            scope.launch {
                animateCardDelete(
                    draggableState,
                    onReset,
                    dragAnimatable,
                    dragStart,
                    dragEnd,
                    offsetAnimatable,
                    dismissStart,
                    dismissEnd,
                    alphaAnimatable,
                    scaleAnimatable
                )
            }
        }

        else -> {
            // No action needed
        }
    }
}
