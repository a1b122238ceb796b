package pointer

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerAwaitScope
import androidx.compose.ui.unit.Density

/**
 * Extends Density, so unit conversions sit alongside the view configuration.
 */
interface AndroidPointerInputScope : Density {
    val viewConfiguration: ViewConfiguration

    /**
     * Runs [block] in a scope that can await pointer events.
     */
    suspend fun <R> withPointerScope(block: suspend PointerAwaitScope.() -> R): R
}
