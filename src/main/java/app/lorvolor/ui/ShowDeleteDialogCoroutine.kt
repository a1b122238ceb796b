/*
 * Sets the given dialog flag to true; calling it again changes nothing.
 */
package app.lorvolor.ui

import androidx.compose.runtime.MutableState

fun showDeleteDialog(
    showDialogState: MutableState<Boolean>
) {
    showDialogState.value = true
}
