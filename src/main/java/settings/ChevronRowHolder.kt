/*
 * Holds one shared composable row slot that draws a right chevron icon, centred vertically in its
 * Row, sized to two base units of LocalDimens and tinted with the colour passed in. The null
 * content description marks the icon as decorative, so accessibility services skip it.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import app.ui.theme.LocalDimens
import dk.ixvovo.app.R

object ChevronRowHolder {
    // Trailing chevron icon for a term row, tinted with the colour the row passes in
    val chevronRow: @Composable RowScope.(Color) -> Unit = { tint ->
        Icon(
            painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_chevron_arrow_right)),
            null,
            modifier = Modifier.align(Alignment.CenterVertically).size(LocalDimens.current.baseUnit * 2),
            tint = tint,
        )
    }
}
