package app.lorvolor.ui

/**
 * Ignores the item and always returns null: every row has the same content type.
 */
internal object EmptyCallback : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
