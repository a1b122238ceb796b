/*
 * Holds the app's two fixed colour palettes and the composition local that carries the active one
 * down the Compose tree. Both palettes are built once, when the object is first used, and the
 * getters hand out those same instances each time. Screens read the palette through the local
 * returned by getLocalAppColors, and a theme provides one of the palettes into it.
 */
package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

object AppThemes {

    private val Cyan = Color(0xFF1EBC9E)
    private val LightSeaGreen = Color(0xFF033732)
    private val White = Color(0xFFFFFFFF)
    private val HalfSecondElderberry = Color(0xFFE7EFF2)
    private val ErrorRed = Color(0xFFF27783)

    /**
     * Light and dark share the error and button roles. Accent is left to its default, so both
     * palettes get Cyan as accent secondary and ErrorRed as accent tertiary. Button tertiary falls
     * back to HalfSecondElderberry.
     */
    private val lightColors: AppColors = AppColors(
        background = AppColors.Background(
            primary = White,
            secondary = LightSeaGreen,
        ),
        surface = AppColors.Surface(
            primary = HalfSecondElderberry,
        ),
        action = AppColors.Action(
            primary = HalfSecondElderberry,
        ),
        text = AppColors.Text(
            primary = LightSeaGreen,
            secondary = White,
        ),
        icon = AppColors.Icon(
            primary = HalfSecondElderberry,
            secondary = White,
        ),
        error = AppColors.Error(
            primary = ErrorRed,
        ),
        button = AppColors.Button(
            primary = Cyan,
            secondary = HalfSecondElderberry,
            destructive = ErrorRed,
        ),
    )
    private val darkColors: AppColors = AppColors(
        background = AppColors.Background(
            primary = LightSeaGreen,
            secondary = White,
        ),
        surface = AppColors.Surface(
            primary = LightSeaGreen,
        ),
        action = AppColors.Action(
            primary = LightSeaGreen,
        ),
        text = AppColors.Text(
            primary = HalfSecondElderberry,
            secondary = HalfSecondElderberry,
        ),
        icon = AppColors.Icon(
            primary = LightSeaGreen,
            secondary = LightSeaGreen,
        ),
        error = AppColors.Error(
            primary = ErrorRed,
        ),
        button = AppColors.Button(
            primary = Cyan,
            secondary = HalfSecondElderberry,
            destructive = ErrorRed,
        ),
    )
    /**
     * Readers with no provider above them get darkColors, not lightColors.
     */
    private val localAppColors = compositionLocalOf { darkColors }

    fun getLightColors() = lightColors
    fun getDarkColors() = darkColors

    fun getLocalAppColors(): ProvidableCompositionLocal<AppColors> = localAppColors
}
