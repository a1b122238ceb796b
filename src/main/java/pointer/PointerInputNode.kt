/*
 * Abstract pointer target: subclasses implement cancel and per-pass dispatch, while hit and
 * modifierState are set from outside; reading modifierState before it is assigned throws.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass as PointerPass
import androidx.compose.ui.layout.LayoutCoordinates as NodeCoordinates

/**
 * Handles the pointer events and cancellations dispatched to it.
 */
abstract class PointerInputNode {
    abstract fun cancel()

    abstract fun dispatch(pointerEvent: PointerEvent, pass: PointerPass, bounds: Long)

    var hit: Boolean = false

    lateinit var modifierState: NodeCoordinates
}
