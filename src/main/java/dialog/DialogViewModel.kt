/*
 * Keeps the activity-wide list of class names paired with resume callbacks, shared by the
 * fragments and dialogs.
 */
package dialog

class DialogViewModel : BaseViewModel() {

    var dialogCallbacks = ArrayList<Pair<String, () -> Unit>>()

}
