package app.overrides.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Кешированные composable-lambda без захваченных значений.
 */
internal object ComposableSingletons {

    /** Текст заголовка. */
    @JvmField
    var titleContent: @Composable () -> Unit = { FlagScreens.title() }

    /** Содержимое кнопки оверрайда flag'а: текст и иконка. */
    @JvmField
    var flagButtonContent: @Composable RowScope.() -> Unit = { with(FlagScreens) { flagButtonContent() } }

    /** Содержимое кнопки «Сбросить все»: текст и иконка undo. */
    @JvmField
    var resetButtonContent: @Composable RowScope.() -> Unit = { with(FlagScreens) { resetButtonContent() } }
}
