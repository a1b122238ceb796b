package app.lorvolor.ui

import b1.l4_2
import kotlin.math.roundToInt

class CardOffsetLambda(private val swipeState: l4_2<SwipeState>) :
    (e3.b_2) -> e3.g_2 {
    /**
     * The second argument is fixed at 0; only the first follows swipeState.
     */
    override fun invoke(density: e3.b_2): e3.g_2 = e3.g_2(
        androidx.compose.ui.platform.v_2.e(
            (swipeState.e.value.roundToInt()),
            (0)
        )
    )
}
