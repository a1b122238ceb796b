/*
 * Provides a back-button slot for a top app bar as a lambda on the bar's row. It draws the
 * left-arrow vector icon, centred vertically in that row and tinted with whatever content color
 * the bar passes in.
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

object BackButtonComposables {
    /**
     * The painter is remembered across recompositions, and the null content description leaves the
     * icon itself unlabelled for accessibility.
     */
    val backButtonContent: @Composable RowScope.(Color) -> Unit =
        { topAppBarContentColor ->
            val painter =
                rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_arrow_left_40))
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = topAppBarContentColor,
            )
        }
}
