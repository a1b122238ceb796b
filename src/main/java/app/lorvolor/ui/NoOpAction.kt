package app.lorvolor.ui

/** Click action of the add-card button preview; does nothing. */
object NoOpAction : () -> Unit {
    /**
     * Lets the preview button take clicks without side effects.
     */
    override fun invoke() {
        // no-op
    }
}
