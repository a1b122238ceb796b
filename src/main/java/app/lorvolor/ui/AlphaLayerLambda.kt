/*
 * Graphics-layer block that sets the layer's alpha to the alpha state's current value each time it
 * runs.
 */
package app.lorvolor.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaLayerLambda(
    val alpha : State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha.value.toFloat()
    }
}
