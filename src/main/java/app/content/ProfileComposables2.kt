package app.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import dk.ixvovo.app.R

object AcceptTermComposables {
    /**
     * Shared composable lambda for the arrow icon; its key must stay fixed.
     */
    var arrowIcon: ComposableLambda = composableLambdaInstance(-167610980, false, AcceptTermArrowIcon.INSTANCE)
}

class AcceptTermArrowIcon : Function4<RowScope, Color, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, color: Color, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0-2 hold scope's change state; when unknown, ask the composer: 4 changed, 2 same.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // Bits 4-6 do the same for the tint: 32 changed, 16 same.
        if ((changed and 112) == 0) {
            dirty = dirty or if (composer.changed(color.value.toLong())) 32 else 16
        }
        // Skip when neither the row scope nor the tint changed
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_arrow_left_40))
            val modifier = with(scope) { ad.d_2.m1().align(Alignment.CenterVertically) }
            // Tint bits move from 4-6 to 10-12; e.g. 16 shl 6 and 7168 gives 1024.
            b1.l1_2.a(painter, null, modifier, color.value.toLong(), composer, (dirty shl 6 and 7168) or 56, 0)
        }
    }

    companion object {
        val INSTANCE = AcceptTermArrowIcon()
    }
}
