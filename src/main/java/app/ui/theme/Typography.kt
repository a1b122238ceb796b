/*
 * Defines the app font family from four bundled weights and a Material typography that uses that
 * family as its default for all text styles.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import dk.ixvovo.app.R

object Typography {

    val fontFamily: FontFamily = FontFamily(
        fonts = listOf(
            Font(R.font.no5extralight, weight = FontWeight.Light),
            Font(R.font.no5regular, weight = FontWeight.Normal),
            Font(R.font.no5demibold, weight = FontWeight.SemiBold),
            Font(R.font.no5bold, weight = FontWeight.Bold)
        )
    )

    val defaultTextStyle = androidx.compose.material.Typography(
        defaultFontFamily = fontFamily
    )

    /**
     * The static local defaults to defaultTextStyle, so content outside ThemedContent still gets
     * it; providing a new value recomposes the whole subtree.
     */
    val LocalTypography = staticCompositionLocalOf { defaultTextStyle }
}
