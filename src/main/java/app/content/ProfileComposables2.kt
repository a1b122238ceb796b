/*
 * Provides the arrow icon that term rows draw. The shared arrowIcon lambda delegates to the single
 * AcceptTermArrowIcon instance; because it is a var, reassigning it changes the icon for every
 * later reader.
 */
package app.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import dk.ixvovo.app.R

object AcceptTermComposables {
    /**
     * Shared composable lambda for the arrow icon.
     */
    var arrowIcon: @Composable RowScope.(Color) -> Unit = { color -> AcceptTermArrowIcon.INSTANCE(this, color) }
}

class AcceptTermArrowIcon {
    @Composable
    operator fun invoke(scope: RowScope, color: Color) {
            val painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_arrow_left_40))
            // Align is only reachable through RowScope, hence the with(scope); the null
            // description leaves the icon unannounced by accessibility services.
            val modifier = with(scope) { Modifier.align(Alignment.CenterVertically) }
            Icon(painter, null, modifier, color)
    }

    companion object {
        val INSTANCE = AcceptTermArrowIcon()
    }
}
