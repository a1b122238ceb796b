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
) {
    /**
     * getByState returns the constructor default. Every subclass here uses the no-argument
     * constructor, so it yields Color.Unspecified.
     */
    open class ColorValue(
        private val default: Color = Color.Unspecified,
    ) {
        fun getByState(): Color = default
    }

    data class Background(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue()

    data class Surface(
        val primary: Color,
    ) : ColorValue()

    data class Action(
        val primary: Color,
    ) : ColorValue()

    data class Text(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue()

    data class Icon(
        val primary: Color,
        val secondary: Color,
    ) : ColorValue()

    data class Error(
        val primary: Color,
    ) : ColorValue()

    data class Button(
        val primary: Color,
        val secondary: Color,
        val destructive: Color,
    ) : ColorValue()
}
