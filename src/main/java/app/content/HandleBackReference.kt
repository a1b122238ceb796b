package app.content

/**
 * Forwards the back action of a view model to its listener.
 *
 * @property viewModel The view model to navigate back from.
 */
class HandleBackReference(
    private val viewModel: ProfileViewModel
) : () -> Unit {

    /**
     * Handle the back action.
     */
    override fun invoke() {
        // Without a listener, the back action does nothing.
        viewModel.eventCallback?.onConfirm()
    }
}
