package dk.ixvovo.bright.new_feature

/**
 * Lambda which calls the wrapped action
 */
class ActionWrapper(val action: () -> Unit) : () -> Unit {
    /**
     * Each call runs the wrapped action once and does nothing else.
     */
    override fun invoke() {
        action()
    }
}
