/*
 * Swipe target provider that always returns NOT_SWIPED, e.g. as CardRowDelayedAction's target.
 */
package app.lorvolor.ui

internal object NotSwipedProvider : () -> SwipeState {
    override fun invoke(): SwipeState {
        return SwipeState.NOT_SWIPED
    }
}
