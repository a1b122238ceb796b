package app.lorvolor.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback as a_2
import app.lorvolor.model.StoredCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.Animatable as b_2
import androidx.compose.animation.core.AnimationVector1D as l_2

fun CardRowSwipeAction(
    result: Pair<StoredCard, CardDeleteStep>?,
    onResult: (Pair<String, SwipeState>) -> Unit,
    card: StoredCard,
    scope: CoroutineScope,
    draggableState: a_2,
    onReset: () -> Unit,
    dragAnimatable: b_2<Float, l_2>,
    dragStart: Float,
    dragEnd: Float,
    offsetAnimatable: b_2<Float, l_2>,
    dismissStart: Float,
    dismissEnd: Float,
    alphaAnimatable: b_2<Float, l_2>,
    scaleAnimatable: b_2<Float, l_2>
) {
    // A null result falls to else as well, so nothing happens until a step is chosen.
    when (result?.second) {
        CardDeleteStep.SHOW_DELETE_DIALOG -> {
            // Asking to delete resets this card to NOT_SWIPED synchronously, keyed by its cardId.
            onResult(Pair(card.cardId, SwipeState.NOT_SWIPED))
        }

        CardDeleteStep.DELETE_CARD_SUCCESS -> {
            // The delete animation runs in scope; this function returns before it completes.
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
