/*
 * Result callback that discards the card id and swipe state pair.
 */
package app.lorvolor.ui

internal object IgnoreResultAction : (Pair<String, SwipeState>) -> Unit {
    override fun invoke(ignored: Pair<String, SwipeState>) {}
}
