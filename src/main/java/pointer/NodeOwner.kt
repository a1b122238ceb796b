package pointer

import modifier.UiModifier

/**
 * Modifier element that provides the [PointerInputNode] receiving pointer events.
 */
interface NodeOwner : UiModifier.Element {
    /**
     * Implementers supply the node; the interface adds nothing else to the element.
     */
    val pointerInputNode: PointerInputNode
}
