/*
 * Applies the delete fade and slide to a card's graphics layer, reading the current animation
 * values each time the layer block runs.
 */
package app.lorvolor.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.lorvolor.ui.StoredCardEvent as CardDeleteStep
import app.lorvolor.model.StoredCard

class DeleteCardLayerBlock(
    private val event: Pair<StoredCard, CardDeleteStep>?,
    private val alphaAnim: Animatable<Float, AnimationVector1D>,
    private val offsetAnim: Animatable<Float, AnimationVector1D>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        // Only a successfully deleted card is faded and slid away
        if (event?.second == CardDeleteStep.DELETE_CARD_SUCCESS) {
            layer.alpha = alphaAnim.value
            // The offset is negated so that a growing offset moves the card left; for example, an
            // offset of 120 gives a translationX of -120.
            layer.translationX = -offsetAnim.value
        }
    }
}
