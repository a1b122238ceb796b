/*
 * Base dialog fragment with the same view-model activation rules as the other base classes. It
 * also logs an analytics screen view each time it resumes. It adds its resume callback to an
 * activity-wide list in DialogViewModel, so on dismiss the entry below it can log its own screen
 * again. Window animations are cleared on pause, and the saved animation is put back on resume.
 */
package dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import util.isChangingConfigurations

abstract class BaseDialogFragment<VM : BaseViewModel> : DialogFragment() {

    lateinit var viewModel: VM

    /**
     * Open so subclasses can change what runs on resume. The same function is stored as the
     * dismiss callback that runs when a dialog above this one closes.
     */
    open fun onDialogFragmentResume() { trackScreen(screenName) }

    abstract val viewModelClass: Class<VM>

    var screenName: String? = null

    private val dialogViewModel by activityViewModels<DialogViewModel>()

    var windowAnimations: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(viewModelClass)
    }

    fun trackScreen(name: String?) {
        // Without a name, the class's simple name is used, and it is stored so later resumes log
        // the same name.
        val screen = name ?: javaClass.simpleName

        screenName = screen

        Firebase.analytics.logEvent("screen_view") { param("screen_name", screen) }
    }

    final override fun onResume() {
        super.onResume()
        onDialogFragmentResume()

        // An entry is added on every resume. onDismiss removes all entries with this class name,
        // so duplicates do not build up past dismissal.
        dialogViewModel.dialogCallbacks.add(Pair(javaClass.name, ::onDialogFragmentResume))

        dialog?.window?.let {
            // On the first resume no animation has been saved yet, so the window keeps its current
            // animation.
            it.setWindowAnimations(windowAnimations ?: it.attributes.windowAnimations)
        }
    }

    fun makeWindowBackgroundTransparent() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    final override fun onPause() {
        super.onPause()

        // Saved before it is overwritten, so onResume can restore it.
        windowAnimations = dialog?.window?.attributes?.windowAnimations
        dialog?.window?.setWindowAnimations(-1)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dialogViewModel.dialogCallbacks.removeAll { it.first == javaClass.name }
        // After this dialog's own entries are removed, the newest remaining entry is invoked. For
        // example, the fragment underneath logs its screen again.
        dialogViewModel.dialogCallbacks.lastOrNull()?.second?.invoke()
    }

    final override fun onStart() {
        super.onStart()
        if (viewModel.state != BaseViewModel.ACTIVE)
            viewModel.activate()
    }

    final override fun onStop() {
        super.onStop()
        if (!this.isChangingConfigurations())
            viewModel.deactivate()
    }
}
