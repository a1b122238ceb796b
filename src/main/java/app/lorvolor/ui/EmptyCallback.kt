package app.lorvolor.ui

/**
 * Accepts only null and always returns null.
 */
private object EmptyCallback : (Nothing?) -> Nothing? {
    override fun invoke(p1: Nothing?): Nothing? = null
}
