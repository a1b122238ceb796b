package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.effects.NewFeatureView

/**
 * Introduces new features one after another: each step shows its header and description, and
 * confirming it moves on to the next. Nothing is shown once the fragment has left its activity.
 */
fun Fragment.showNewFeatures(features: List<NewFeatureView>) {
    showNewFeatureStep(features, 0)
}

private fun Fragment.showNewFeatureStep(features: List<NewFeatureView>, index: Int) {
    val feature = features.getOrNull(index) ?: return
    val context = context ?: return
    if (!isAdded) return
    AlertDialog.Builder(context)
        .setTitle(feature.header)
        .setMessage(feature.description)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            showNewFeatureStep(features, index + 1)
        }
        .show()
}
