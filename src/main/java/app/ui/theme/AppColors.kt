package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class AppColors(
    val background: Background,
    val surface: Surface,
    val action: Action,
    val text: Text,
    val icon: Icon,
    val error: Error,
    val button: Button,
    val accent: Accent = Accent(secondary = button.primary, tertiary = error.primary),
) {
    /** Text/content roles, as callers that pair a background with its content colour read them. */
    val content: Text get() = text
    val backgroundPrimary: Color get() = background.primary
    val backgroundFloating: Color get() = surface.primary

    /**
     * getByState returns the constructor default, which each role passes as its primary colour.
     * value is that colour packed into a Long, the form ThemeColors hands around.
     */
    open class ColorValue(
        private val default: Color = Color.Unspecified,
    ) {
        fun getByState(): Color = default
        val value: Long get() = default.value.toLong()
    }

    data class Background(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue(primary)

    data class Surface(
        val primary: Color,
    ) : ColorValue(primary)

    data class Action(
        val primary: Color,
    ) : ColorValue(primary)

    data class Text(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue(primary)

    data class Icon(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue(primary)

    data class Error(
        val primary: Color,
    ) : ColorValue(primary)

    data class Button(
        val primary: Color,
        val secondary: Color,
        val destructive: Color,
        val tertiary: Color = secondary,
        val content: Color = Color.White,
    ) : ColorValue(primary)

    data class Accent(
        val secondary: Color,
        val tertiary: Color,
    ) : ColorValue(secondary)
}
