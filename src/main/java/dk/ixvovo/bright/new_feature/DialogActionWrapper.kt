package dk.ixvovo.bright.new_feature

/** calls the wrapped action passed on to the dialog */
internal class DialogActionWrapper(val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs the wrapped action once; the class is visible only within this module.
     */
    override fun invoke() {
        action()
    }
}
