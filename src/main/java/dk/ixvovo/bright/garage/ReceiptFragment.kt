/*
 * Shows a consumption receipt as a dialog whose look depends on the fromConsumption navigation
 * argument. When it is true, the dialog uses a bottom-to-top theme, and the image and content are
 * re-anchored to stack from the top. When it is false, the window goes transparent and the content
 * slides up over a fading scrim; closing plays that slide in reverse before dismissing. The view
 * model gets this fragment as its listener and is initialized with the session argument after the
 * views are stored.
 */
package dk.ixvovo.bright.garage

import util.LocaleUtils
import app.garage.ConsumptionReceiptViewModel
import app.garage.ReceiptFragmentArgs
import app.garage.ReceiptLayoutListener
import databinding.ReceiptScreenBinding
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import dk.ixvovo.app.R
import dialog.BaseDialogFragment

/**Show the receipt of the consumption*/
class ReceiptFragment :
    BaseDialogFragment<ConsumptionReceiptViewModel>(), ConsumptionReceiptViewModel.ReceiptListener {

    /**Safe args passed by navigation component*/
    private val args: ReceiptFragmentArgs by navArgs()

    override val viewModelClass: Class<ConsumptionReceiptViewModel> = ConsumptionReceiptViewModel::class.java

    /**
     * These views are kept from the binding so animateSheet can run after onCreateView. They stay
     * null until then, and the safe calls make animateSheet do nothing before that.
     */
    private var sheetView: View? = null
    private var scrimView: View? = null
    private var contentLayout: ConstraintLayout? = null

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        LocaleUtils.trackScreen(this)
    }

    override fun getTheme(): Int {
        return if (args.fromConsumption) {
            R.style.DialogFromBottomToTopTheme
        } else {
            R.style.DialogCustom
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding back routes the system back key through onClose, so the sheet animates out
        // instead of vanishing.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                onClose()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding =
            DataBindingUtil.inflate<ReceiptScreenBinding>(
                inflater,
                R.layout.receipt_screen,
                container,
                false
            )

        if (!args.fromConsumption) makeWindowBackgroundTransparent()

        viewModel.listener = this
        binding.viewModel = viewModel

        sheetView = binding.bottomSheet
        scrimView = binding.scrim
        contentLayout = binding.contentLayout

        // Clearing each bottom constraint before adding a top one changes the layout to top-down
        // stacking, with the image at the parent's top and the content just below it.
        if (args.fromConsumption) {
            val set = ConstraintSet()
            set.clone(binding.receiptLayout)
            set.clear(R.id.charging_image, ConstraintSet.BOTTOM)

            set.connect(R.id.charging_image, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.clear(R.id.receipt_content, ConstraintSet.BOTTOM)
            set.connect(R.id.receipt_content, ConstraintSet.TOP, R.id.charging_image,
                ConstraintSet.BOTTOM
            )
            set.applyTo(binding.receiptLayout)

        } else {
            val content = binding.contentLayout
            if (ViewCompat.isLaidOut(content) && !content.isLayoutRequested) {
                // Content is already laid out
                content.translationY = binding.bottomSheet.height.toFloat()
                animateSheet(show = true) { /* Do nothing */ }
            } else {
                // Add a listener if not yet laid out
                content.addOnLayoutChangeListener(ReceiptLayoutListener(binding, this))
            }
        }

        viewModel.initialize(args.session, args.fromConsumption)

        return binding.root
    }

    /**
     * Both animations last 300 ms, but only the content animation carries endAction, so callers
     * such as onClose get their callback when the slide finishes. Hiding targets the sheet height,
     * or 0 when the sheet view is unset.
     */
    internal fun animateSheet(show: Boolean, endAction: () -> Unit) {
        contentLayout?.animate()
            ?.translationY(
                when (show) {
                    true -> 0f
                    false -> sheetView?.height?.toFloat() ?: 0f
                }
            )?.setDuration(300)
            ?.withEndAction(endAction)
            ?.start()

        scrimView?.animate()
            ?.alpha(if (show) 1f else 0f)
            ?.setDuration(300)
            ?.start()
    }

    override fun showErrorMessage(faultMessage: String) {
        // The message is parsed as a URI and opened in a new task with a browsable VIEW intent.
        // When no activity can take it, the exception is swallowed and nothing is shown.
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(faultMessage)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            // Browser can't handle this intent or no browser installed
        }
    }

    override fun onClose() {
        if (!args.fromConsumption) {
            animateSheet(false) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    override fun onDone() {
    }
}
