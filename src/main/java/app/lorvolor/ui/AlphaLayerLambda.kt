package app.lorvolor.ui

import androidx.compose.runtime.State as y2_2
import androidx.compose.ui.graphics.GraphicsLayerScope as z_2

class AlphaLayerLambda(
    val alpha : y2_2<Float>
) : (z_2) -> Unit {
    /**
     * Reads alpha.value on each call, so the current value is used rather than one captured at
     * construction.
     */
    override fun invoke(scope: z_2) {
        scope.alpha = alpha.value.toFloat()
    }
}
