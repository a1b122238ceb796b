/*
 * Wraps composable content in MaterialTheme and supplies the app colours, a dimension set chosen
 * from the screen width and the typography through composition locals. Dark or light colours
 * follow the system setting unless darkTheme is passed. The width is read from LocalConfiguration
 * on each composition, so the dimension set can change when the configuration changes.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun ThemedContent(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colorThemeProvider = if (darkTheme) AppThemes.getDarkColors() else AppThemes.getLightColors()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The bands are checked from widest down and each bound is exclusive: 409 dp gives
    // widthUpTo409, while 410 dp gives widthUpTo443.
    val size = when {
        screenWidthDp > 443 -> Dimens.widthAbove443
        screenWidthDp > 409 -> Dimens.widthUpTo443
        screenWidthDp > 375 -> Dimens.widthUpTo409
        screenWidthDp > 358 -> Dimens.widthUpTo375
        screenWidthDp > 341 -> Dimens.widthUpTo358
        screenWidthDp > 307 -> Dimens.widthUpTo341
        else -> Dimens.widthUpTo307
    }
    MaterialTheme {
        CompositionLocalProvider(
            LocalDimens provides AppDimens(size),
            LocalAppColors provides colorThemeProvider,
            Typography.LocalTypography provides Typography.defaultTextStyle,
            content = content
        )
    }
}
