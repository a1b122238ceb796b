/*
 * Adapts two optional lambdas to GoogleMap.CancelableCallback: finishing runs onConfirm,
 * cancelling runs onCancelAction, and null does nothing.
 */
package app.map.ui

import com.google.android.gms.maps.GoogleMap

class ActionCallback(
    private val onConfirm: (() -> Unit)?,
    private val onCancelAction: (() -> Unit)?
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        onConfirm?.invoke()
    }

    override fun onCancel() {
        onCancelAction?.invoke()
    }
}
