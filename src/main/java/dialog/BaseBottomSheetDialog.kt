/*
 * Base bottom-sheet fragment that gets its view model from viewModelClass in onCreate and
 * activates it in onStart. In onStop it deactivates the view model unless the host is changing
 * configuration. A BottomSheetShowListener is attached to every dialog, so the sheet opens fully
 * expanded and its container is stored in bottomSheet.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dk.ixvovo.app.R

import util.isChangingConfigurations
import util.onFragmentResumed

abstract class BaseBottomSheetDialog<VM : BaseViewModel> : BottomSheetDialogFragment() {

    lateinit var viewModel: VM
    /**
     * Set by BottomSheetShowListener when the dialog is shown, so it stays null until then and if
     * the sheet view is not found.
     */
    var bottomSheet: ViewGroup? = null

    abstract val viewModelClass: Class<VM>

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed()
    }

    final override fun onStart() {
        super.onStart()
        // activate throws when the model is already active, so a restart after a configuration
        // change must skip it.
        if (viewModel.state != BaseViewModel.ACTIVE)
            viewModel.activate()
    }

    final override fun onStop() {
        super.onStop()
        // The view model outlives a configuration change, so it stays active and its coroutines
        // keep running across the change.
        if (!this.isChangingConfigurations())
            viewModel.deactivate()
    }
}
