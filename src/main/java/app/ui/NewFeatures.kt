package app.ui

import android.view.Gravity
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
        // The tip stands clear of the views it introduces: above them when they lie in the lower half, else below.
        .window?.setGravity(feature.views.firstOrNull()?.let { view ->
            val at = IntArray(2).also(view::getLocationInWindow)
            if (at[1] + view.height / 2 > view.rootView.height / 2) Gravity.TOP else Gravity.BOTTOM
        } ?: Gravity.CENTER)
}
