/*
 * Reacts to the payment module's visibility flag by rebuilding the fragment's constraints and
 * animating to them. Showing stops the scanner and anchors the payment module to the parent's
 * bottom, while the reservation info moves below the screen. Hiding closes the charging panels,
 * hangs the module under its guideline and shows the reservation info only for a one-time payment
 * option.
 */
package app.station

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import dk.ixvovo.bright.station.QuickChargeStationFragment

class PaymentVisibilityHandler(val fragment: QuickChargeStationFragment) : androidx.lifecycle.Observer<Boolean?> {
    override fun onChanged(visible: Boolean?) {
        // A null value changes nothing; binding.root must be a ConstraintLayout for clone and
        // applyTo.
        visible?.also {
            val constraintSet = ConstraintSet()
            constraintSet.clone(fragment.binding.root)

            if (visible) {
                val scanViewModel = fragment.scanViewModel
                if (scanViewModel.cameraPermission.get()) {
                    scanViewModel.stopScanner()
                }

                // Zahlungsmodul unten verankern, Reservierungsinfo unterhalb ausblenden.
                constraintSet.clear(R.id.payment_module, ConstraintSet.TOP)
                constraintSet.connect(R.id.payment_module, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.reservation_info_text, ConstraintSet.BOTTOM)
                // With its top pinned to the parent's bottom, the text sits just below the visible
                // area.
                constraintSet.connect(R.id.reservation_info_text, ConstraintSet.TOP, 0, ConstraintSet.BOTTOM)
                hideReservationTitle(constraintSet)
            } else {
                fragment.hideChargingPanels()

                constraintSet.clear(R.id.payment_module, ConstraintSet.BOTTOM)
                // With its top below payment_module_guideline and no bottom constraint, the module
                // hangs down from the guideline.
                constraintSet.connect(R.id.payment_module, ConstraintSet.TOP, R.id.payment_module_guideline, ConstraintSet.BOTTOM)

                val viewModel = fragment.viewModel

                // Read at the moment the module hides, so a later change of the selected option
                // does not rerun this layout.
                val selectedOptionId = viewModel.paymentOptionsViewModel.selectedOptionId.value

                // Reservierungsinfo nur bei Einmalzahlung einblenden.
                if (PaymentOptionType.isOneTimePayment(selectedOptionId)) {
                    constraintSet.clear(R.id.reservation_info_text, ConstraintSet.TOP)
                    constraintSet.connect(R.id.reservation_info_text, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                    // The title stands just above its text.
                    constraintSet.clear(R.id.reservation_info_title, ConstraintSet.TOP)
                    constraintSet.connect(R.id.reservation_info_title, ConstraintSet.BOTTOM, R.id.reservation_info_text, ConstraintSet.TOP)
                } else {
                    constraintSet.clear(R.id.reservation_info_text, ConstraintSet.BOTTOM)
                    constraintSet.connect(R.id.reservation_info_text, ConstraintSet.TOP, 0, ConstraintSet.BOTTOM)
                    hideReservationTitle(constraintSet)
                }
            }

            val transition = AutoTransition()
            transition.setDuration(300)
            // Must come before applyTo so the transition records the old positions and animates
            // over 300 ms to the new ones.
            TransitionManager.beginDelayedTransition(fragment.binding.root, transition)
            constraintSet.applyTo(fragment.binding.root)
        }
    }

    /** The title goes below the visible area with its text, so no title stands without its words. */
    private fun hideReservationTitle(constraintSet: ConstraintSet) {
        constraintSet.clear(R.id.reservation_info_title, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.reservation_info_title, ConstraintSet.TOP, 0, ConstraintSet.BOTTOM)
    }

}
