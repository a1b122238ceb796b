/*
 * Draws a list row with a title, an optional subtitle and an optional trailing slot, plus a themed
 * variant that fills those slots from strings and an icon lambda. TermItemWithIcon styles the
 * text, paints the background and hands the slots to TermItem, which places them in a Row.
 * ThemeColors supplies both colours: the primary one for the background and the secondary one for
 * the text and icon.
 */
package app.core2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.ui.theme.LocalAppColors
import app.ui.theme.LocalDimens as LocalAppDimens
import app.ui.theme.appFontFamily
import dk.ixvovo.app.R

/**
 * By default the colours come from the current app theme's background and text values. The icon
 * lambda receives the content colour so that it can tint itself to match the text.
 */
@Composable
fun TermItemWithIcon(
    title: String,
    subtitle: String,
    icon: @Composable RowScope.(Color) -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = DefaultThemeColors(
        LocalAppColors.current.background.value,
        LocalAppColors.current.text.value
    ),
) {
    // The background is applied before the caller's modifier, so any padding the caller adds falls
    // inside the painted area. The colour is rebuilt from its packed ULong form.
    TermItem(
        modifier = Modifier
            .background(color = Color(colors.getPrimaryColor().toULong()), shape = RectangleShape)
            .then(modifier),
        subtitle = {
            Box(
                modifier = Modifier.height(LocalAppDimens.current.spacing * 2),
                contentAlignment = Alignment.TopCenter
            ) {
                // Sizes are divided by the font scale so they ignore the system font size setting
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(end = LocalAppDimens.current.spacing * 1),
                    color = colors.getContentColor(),
                    lineHeight = (20f / LocalDensity.current.fontScale).sp,
                    style = TextStyle(
                        color = LocalAppColors.current.text.primary,
                        fontSize = (dimensionResource(id = R.dimen.large_info).value / LocalDensity.current.fontScale).sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = ((LocalAppDimens.current.spacing * 1).value / LocalDensity.current.fontScale).sp
                    )
                )
            }
        },
        trailing = {
            icon(colors.getContentColor())
        },
        text = {
            Text(
                text = title,
                color = colors.getContentColor(),
                style = TextStyle(
                    color = LocalAppColors.current.text.primary,
                    fontSize = (dimensionResource(id = R.dimen.regular_text).value / LocalDensity.current.fontScale).sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = ((LocalAppDimens.current.spacing * 1).value / LocalDensity.current.fontScale).sp
                )
            )
        }
    )
}

/**
 * Any slot left null is simply not drawn, so the row can hold just the main text.
 */
@Composable
fun TermItem(
    modifier: Modifier = Modifier,
    subtitle: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    text: @Composable ColumnScope.() -> Unit,
) {
    Row(modifier = modifier) {
        // Row measures the trailing slot first, and this weight then gives the column all the
        // remaining width. That keeps the trailing content pinned to the end even when the text is
        // long.
        Column(modifier = Modifier.weight(1f, fill = true)) {
            text()
            // The subtitle sits below the main text in the same column.
            subtitle?.invoke(this)
        }
        // The trailing slot is drawn in the Row's scope, so it can use RowScope modifiers.
        trailing?.invoke(this)
    }
}

/** The content colour: the secondary colour, unpacked from its Long. */
@Composable
private fun ThemeColors.getContentColor(): Color = Color(getSecondaryColor().toULong())
