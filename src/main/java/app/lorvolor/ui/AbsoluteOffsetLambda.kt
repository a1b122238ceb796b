package app.lorvolor.ui

import androidx.compose.ui.platform.v_2
import e1.y2_2
import e3.b_2
import e3.g_2
import kotlin.math.roundToInt

class AbsoluteOffsetLambda(
    val anchorState: UiState,
    val offset: Float,
    val offsetAnimation: y2_2<Float>
) : (b_2) -> g_2 {
    override fun invoke(density: b_2): g_2 {
        // While animated the argument is animation value minus offset, else offset; e.g. 30 and 10
        // give 20, then negated.
        val offsetY = -(
            if (anchorState.isAnimated) (offsetAnimation.value.toFloat() - offset) else offset
        ).roundToInt()
        return v_2.e(0, offsetY)
    }
}
