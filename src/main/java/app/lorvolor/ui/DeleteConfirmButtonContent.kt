/*
 * Fills the delete confirmation button's row with either a small progress spinner or the positive
 * confirm label, both tinted with the theme's button content color.
 */
package app.lorvolor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColors
import app.ui.theme.buttonTextStyle
import app.ui.theme.spacing
import dk.ixvovo.app.R

/**
 * When isLarge is true the spinner replaces the label entirely, and the spinner keeps its fixed
 * spacing(1) size.
 */
private class DeleteConfirmButtonContent(
    private val isLarge: Boolean
) : @Composable (RowScope) -> Unit {
    /**
     * The RowScope argument is not used; content goes straight into the caller's row.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        if (isLarge) {
            // Progress spinner shown in place of the label.
            CircularProgressIndicator(
                color = LocalAppColors.current.button.content,
                modifier = Modifier.size(spacing(1), spacing(1)),
                strokeWidth = 2.dp,
            )
        } else {
            // The label is read from string resources, so it follows the device locale.
            Text(
                text = stringResource(id = R.string.stored_cards_delete_confirm_positive),
                style = buttonTextStyle(),
                color = LocalAppColors.current.button.content,
            )
        }
    }
}
