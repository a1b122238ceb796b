package dk.ixvovo.bright.new_feature

/**
 * Lambda to show the next feature
 *
 * If showDialog is set, the dialog is shown with the wrapped action,
 * otherwise the action is called directly
 *
 */
class ShowDialogAction(
        private val dialog: NewFeatureDialog,
        private val action: () -> Unit,
        private val showDialog: Boolean,
        private val forced: Boolean
) : () -> Unit {
    override fun invoke() {

        // show dialog
        if (showDialog) {
            // The action is not run here; the dialog gets it wrapped and decides when to call it.
            dialog.showFeature(true, forced, DialogActionWrapper(action))
        } else {
            // no dialog is shown, the action is performed directly
            action()
        }
    }
}
