/*
 * Checks the typed password against the remote config value when the keyboard's Done action fires,
 * publishing an error string on a mismatch and clearing it on any edit. On success it tells the
 * navigator to close, saves the password in user settings, then tells it to open the flag screen.
 */
package app.featureflags.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.analytics.UserSettings
import app.config.RemoteConfigManager
import dialog.BaseViewModel
import dk.ixvovo.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.inject

class FeatureFlagPasswordViewModel : BaseViewModel() {
	var navigator: PwNav? = null
	val password = MutableStateFlow("")
	/**
	 * passwordState and errorState are the same mutable flows as password and error, not read-only
	 * views.
	 */
	val passwordState = password
	val error = MutableStateFlow<String?>(null)
	val errorState = error

	private val userSettings: UserSettings by inject()
	private val remoteConfigManager: RemoteConfigManager by inject()
	private val context: Context by inject()

	val onEditorActionListener = object : TextView.OnEditorActionListener {
		override fun onEditorAction (textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				val password = passwordState.value
				// A blank entry is rejected even if the remote value is blank too.
				if (password.isBlank() || password != remoteConfigManager.remoteConfig.getString("feature_flag_ui_password")) {
					error.value = context.getString(R.string.feature_flag_ui_password_error)
				} else {
					navigator?.onPasswordDismissed()
					userSettings.featureFlagUiPassword = password
					navigator?.onPasswordAccepted()
				}

				// Returning true consumes Done whether or not the password matched; any other
				// action returns false.
				return true
			}

			return false
		}
	}

	val textWatcher = object : TextWatcher {
		override fun beforeTextChanged (s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged (s: CharSequence?, start: Int, before: Int, count: Int) {
			error.value = null
		}

		override fun afterTextChanged (s: Editable?) {}
	}

	interface PwNav {
		fun onPasswordAccepted ()

		fun onPasswordDismissed ()
	}
}
