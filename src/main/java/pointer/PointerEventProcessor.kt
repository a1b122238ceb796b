/*
 * Turns a raw event into per-pointer changes and hit tests the root layout node for pointers that
 * need targets. The hits for each pointer id are recorded in the HitPathRegistry, and the changes
 * are then dispatched along those paths. The processing flag covers one processEvent call, and
 * reset cancels every tracked path and clears the stored pointer data.
 */
package pointer

import geometry.PointOffset
import node.HitTestResult
import node.LayoutTreeNode
import util.LocaleUtils

/**
 * Dispatches pointer events to the layout tree and tracks the hit paths.
 */
class PointerEventProcessor(val root: LayoutTreeNode) {
    /**
     * True while processEvent runs; a nested call returns 0 without dispatching anything.
     */
    var processing = false

    val hitTester = HitPathRegistry(root.coordinates)
    val hitPath = ButtonsView()
    /**
     * Reused hit-result buffer, emptied after each pointer's hits are registered so the next
     * pointer starts fresh.
     */
    val pendingChanges = HitTestResult<PointerInputNode>()

    /**
     * Returns a bit set: 1 when the event was dispatched to a node, 2 when a movement was consumed.
     */
    fun processEvent(event: RawPointerEvent, positionCalculator: PositionCalculator, isInLayout: Boolean): Int {
        if (processing) {
            return 0
        }
        try {
            processing = true
            val filteredEvent = hitPath.produce(event, positionCalculator)

            // Without any pressed pointer every change is hit tested, otherwise only new downs
            val isHover = filteredEvent.changes.values.none { it.pressed || it.previousPressed }

            for (change in filteredEvent.changes.values) {
                if (!isHover && !LocaleUtils.changedToDownIgnoreConsumed(change)) {
                    continue
                }

                val pointerType = change.type
                val isTouch = pointerType == PointerKind.TOUCH

                val newPosition = change.position
                root.hitTest(newPosition, pendingChanges, isTouch, true)

                if (pendingChanges.isNotEmpty()) {
                    hitTester.addHitPath(pendingChanges, change.id)
                    pendingChanges.clear()
                }
            }

            // Detached nodes are pruned from the registry before any change is dispatched.
            hitTester.root.removeDetachedNodes()
            val dispatched = hitTester.dispatchChanges(filteredEvent, isInLayout)

            val consumed =
                !filteredEvent.suppressMovementConsumption && filteredEvent.changes.values.any { change ->
                    val positionChange =
                        LocaleUtils.positionChange(change, true)
                    positionChange != PointOffset.ZERO &&
                            change.isConsumed
                }

            // A dispatched event with a consumed movement gives 2 or 1 = 3; with neither, the
            // result is 0.
            return (if (consumed) 2 else 0) or (if (dispatched) 1 else 0)
        } finally {
            // Clearing the flag in finally means an exception during hit testing or dispatch does
            // not block later events.
            processing = false
        }
    }

    fun reset() {
        hitPath.previousData.clear()
        // Cancel every tracked path before dropping them
        val children = hitTester.root.children
        val size = children.size
        // Guarded because a do-while would otherwise index content[0] of an empty list; children
        // are cancelled in index order.
        if (size > 0) {
            var i = 0
            val content = children.content
            do {
                (content[i] as PathNode).dispatchCancel()
            } while (++i < size)
        }
        hitTester.root.children.clear()
    }
}
