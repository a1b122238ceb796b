package app.overrides.ui

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Тема с собственной палитрой для экранов оверрайдов.
 */
internal object OverrideTheme {

    @JvmField
    val colors: Colors

    init {
        // light fills both the primary and onBackground slots, so they stay identical. Background
        // and surface also share one value.
        val light = Color(4294111986L)
        colors = Colors(
            primary = light,
            primaryVariant = Color(4281794739L),
            secondary = Color(4286743170L),
            secondaryVariant = Color(4280790624L),
            background = Color(4279374354L),
            surface = Color(4279374354L),
            error = Color(4291782265L),
            onPrimary = Color(4281545523L),
            onSecondary = Color.Black,
            onBackground = light,
            onSurface = Color.White,
            onError = Color.Black,
            isLight = false
        )
    }

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        MaterialTheme(colors = colors, content = content)
    }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ThemedContent(content)
}
