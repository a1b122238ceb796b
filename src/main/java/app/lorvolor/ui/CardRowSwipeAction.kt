package app.lorvolor.ui

import a2.a_2
import app.lorvolor.model.StoredCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import p0.b_2
import p0.l_2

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
        CardDeleteStep.CLICKED -> {
            // CLICKED resets this card to NOT_SWIPED synchronously, keyed by its cardId.
            onResult(Pair(card.cardId, SwipeState.NOT_SWIPED))
        }

        CardDeleteStep.DELETE -> {
            // The delete animation runs in scope; this function returns before it completes.
            scope.launch {
                deleteAnimCoroutine(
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
