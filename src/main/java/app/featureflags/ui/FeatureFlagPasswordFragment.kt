/*
 * Bottom-sheet dialog that asks for the feature-flag password: it binds the view model to the
 * layout, registers itself as the navigator, and on acceptance opens the feature-flag screen from
 * the store.
 */
package app.featureflags.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dialog.BaseBottomSheetDialog
import app.databinding.TextInputBinding as FeatureFlagUiPasswordBinding
import org.koin.android.ext.android.inject
import ui.featureflags.FeatureFlagStore
import app.forms.focusAndShowKeyboard

class FeatureFlagPasswordFragment : BaseBottomSheetDialog<FeatureFlagPasswordViewModel>(), FeatureFlagPasswordViewModel.PwNav {
	override val viewModelClass = FeatureFlagPasswordViewModel::class.java

	override fun onCreateView (
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		val binding = FeatureFlagUiPasswordBinding.inflate(inflater, container, false)
		binding.setViewModel(viewModel)
		binding.lifecycleOwner = viewLifecycleOwner
		// Without this the view model's callbacks reach nothing, since navigator starts as null.
		viewModel.navigator = this
		binding.inputField.focusAndShowKeyboard()

		return binding.root
	}

	private val featureFlagStore: FeatureFlagStore by inject()
	@Override
	override fun onPasswordAccepted () {
		// Throws ClassCastException unless the context is an AppCompatActivity; the flag screen is
		// shown through the activity's fragment manager.
		val activity = requireContext() as AppCompatActivity
		featureFlagStore.fragment.show(activity.supportFragmentManager, "io.shortcut.featureflags.ui.UiFeatureFlagView")
	}

	@Override
	override fun onPasswordDismissed () {
		dismiss()
	}
}
