package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The dimension set handed to content by ThemedContent; one base unit scaled by screen width. */
typealias AppDimens = CleverDimens

/** Base unit per screen-width bucket (see ThemedContent); the 375dp-wide reference screen gets 16dp. */
object Dimens {
    val widthUpTo307: Dp = 12.dp
    val widthUpTo341: Dp = 13.dp
    val widthUpTo358: Dp = 14.dp
    val widthUpTo375: Dp = 15.dp
    val widthUpTo409: Dp = 16.dp
    val widthUpTo443: Dp = 17.dp
    val widthAbove443: Dp = 18.dp
}

val LocalAppColors: ProvidableCompositionLocal<AppColors> = AppThemes.getLocalAppColors()

val LocalDimens: ProvidableCompositionLocal<AppDimens> = compositionLocalOf { AppDimens(Dimens.widthUpTo409) }

val appFontFamily: FontFamily get() = Typography.fontFamily

/** Regular and bold weights of the app font, for callers that pick a face by name. */
object AppFonts {
    val regular: FontFamily get() = Typography.fontFamily
    val bold: FontFamily get() = Typography.fontFamily
}

@Composable
@ReadOnlyComposable
fun spacing(times: Number): Dp = LocalDimens.current.unit * times.toFloat()

@Composable
@ReadOnlyComposable
fun buttonTextStyle(): TextStyle = AppTheme.textStyle.regularBold

/** Theme accessors read from the composition locals provided by ThemedContent. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val general: AppDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val textStyle: TextStyles
        @Composable @ReadOnlyComposable get() = TextStyles(LocalDimens.current.unit.value)

    /** Text styles in the app font; sizes follow the base unit (unit 16 gives 16sp regular text). */
    class TextStyles(private val unit: Float) {
        val regular = TextStyle(fontFamily = Typography.fontFamily, fontWeight = FontWeight.Normal, fontSize = unit.sp)
        val regularBold = regular.copy(fontWeight = FontWeight.Bold)
        val mediumHeaderBold = regularBold.copy(fontSize = (unit * 1.25f).sp)
        val levelThreeBold = regularBold.copy(fontSize = (unit * 1.5f).sp)
    }
}
