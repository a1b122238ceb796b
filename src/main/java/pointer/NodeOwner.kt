package pointer

import androidx.compose.ui.Modifier as UiModifier

/**
 * Modifier element that provides the [PointerInputNode] receiving pointer events.
 */
interface NodeOwner : UiModifier.Element {
    /**
     * Implementers supply the node; the interface adds nothing else to the element.
     */
    val pointerInputNode: PointerInputNode
}
