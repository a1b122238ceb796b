package app.content

/** Callback that does nothing. */
object UnitNoArgLambdaSingleton : () -> Unit {
    /**
     * Has no effect when called; one shared instance serves every caller.
     */
    override fun invoke() {
    }
}
