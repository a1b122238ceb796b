package snackbar

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Contents of a one-off charging snackbar: the message, whether a progress spinner replaces the
 * icon, and the icon with its tint (drawable and colour resource ids, 0 for none).
 */
class SnackbarViewModel {
    val message = ObservableField<String>("")
    val showProgress = ObservableBoolean(false)
    val icon = ObservableInt(0)
    val iconTint = ObservableInt(0)
}
