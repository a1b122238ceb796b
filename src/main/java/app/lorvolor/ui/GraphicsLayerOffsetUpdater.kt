/*
 * Shifts an item sideways in its graphics layer by the negated animated value, but only while the
 * delete state holds a delete-success event.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard
import app.lorvolor.ui.StoredCardEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsLayerOffsetUpdater(
    private val deleteState: Pair<StoredCard, StoredCardEvent>?,
    private val offsetAnimation: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // A null deleteState or any other event leaves translationX untouched.
        if (deleteState?.second == StoredCardEvent.DELETE_CARD_SUCCESS) {
            // Negation moves the item left: an animation value of 300 gives translationX -300.
            scope.translationX = -offsetAnimation.value
        }
    }
}
