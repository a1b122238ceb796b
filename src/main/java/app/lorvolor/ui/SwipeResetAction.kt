/*
 * Reports that no card is swiped by sending a null id with NOT_SWIPED.
 */
package app.lorvolor.ui

class SwipeResetAction(
    val onSwipe: (Pair<String?, SwipeState>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSwipe(null to SwipeState.NOT_SWIPED)
    }
}
