/*
 * Runs once, on the first layout change of the view it is attached to. It places the view one
 * bottom-sheet height lower and then starts the fragment's sheet animation with an empty
 * completion callback.
 */
package app.garage

import android.view.View
import databinding.ReceiptScreenBinding as ReceiptBinding
import dk.ixvovo.bright.garage.ReceiptFragment

class ReceiptLayoutListener(
    private val binding: ReceiptBinding,
    private val fragment: ReceiptFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing the listener first means later layout passes do not repeat the offset and the
        // animation.
        view.removeOnLayoutChangeListener(this)
        // The offset uses the sheet's height after layout, which is only known once this callback
        // fires.
        view.translationY =
            binding.bottomSheet.height.toFloat()
        fragment.animateSheet(true) {}
    }
}
