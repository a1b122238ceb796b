/*
 * Shows a short confirmation snackbar when it receives the value stored under the "snackBar" key
 * of a SavedStateHandle. On true it removes that key and picks one of two strings by the
 * "isMigrationFlow" flag. It then empties a Snackbar's own view and places the inflated
 * charging_snackbar layout inside it. A new ChargingViewModel is bound to that layout and carries
 * the label, a hidden indicator, level 0 and a green colour.
 */
package dk.ixvovo.bright.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateHandle
import app.databinding.LottieLoadingBinding
import com.google.android.material.snackbar.Snackbar
import dk.ixvovo.app.R
import app.charging2.ChargingViewModel

class ChargingSnackbarShower(
    private val savedStateHandle: SavedStateHandle,
    private val view: View
) : (Any?) -> Unit {
    override fun invoke(snackBar: Any?) {
        // The nullable cast lets null through; null, like false, does nothing.
        if (snackBar as Boolean? == true) {
            // The key is removed first, so a later read no longer finds true.
            savedStateHandle.remove<Any>("snackBar")
            val label =
                if (savedStateHandle.get<Boolean>("isMigrationFlow") == true)
                    R.string.smart_charging_configuration_save_confirmation_migration
                else
                    R.string.smart_charging_configuration_save_confirmation
            val viewParent = view as? ViewGroup
            // If the view is not a ViewGroup, nothing is shown, because the layout needs a parent
            // to inflate against and the snackbar needs one to attach to.
            if (viewParent != null && label > 0) {
                val snackbarBinding: LottieLoadingBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(viewParent.context),
                        R.layout.charging_snackbar, viewParent, false
                    )
                // The text is empty because the message comes from the custom layout added below.
                val snackbar = Snackbar.make(viewParent, "", Snackbar.LENGTH_SHORT)
                (snackbar.view as ViewGroup).removeAllViews()
                (snackbar.view as ViewGroup).setPadding(0, 0, 0, 0)
                // Add our custom layout to the snackbar view.
                val contentLayout = snackbar.view as ViewGroup
                contentLayout.addView(snackbarBinding.root)
                // A fresh model is built on each call, with isVisible false and chargingLevel 0.
                val chargingViewModel = ChargingViewModel().also {
                    it.chargingLabel.set(label)
                    it.isVisible.set(false)
                    it.chargingLevel.set(0)
                    it.chargingColor.set(R.color.colorGreen)
                }
                snackbarBinding.setLoading(chargingViewModel)
                if (!snackbar.isShown) {
                    snackbar.show()
                }
            }
        }
    }
}
