/*
 * Shows the account deletion screen and lets the user request deletion by email. onCreateView
 * inflates the layout, binds it to the SettingsViewModel and sets itself as that view model's
 * listener. onSelected builds a mailto intent to the deletion address with the user's email in the
 * subject. It opens a chooser, or, when no app can handle the intent, shows a toast and records a
 * non-fatal exception to Crashlytics. close passes the fragment's NavController to activateOnce.
 */
package dk.ixvovo.bright.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.binding.BindingAdapters
import app.databinding.ListItemBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import settings.SettingsViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AccountDeletionFragment : BaseFragment<SettingsViewModel>(),
    SettingsViewModel.Navigator {

  override val viewModelClass: Class<SettingsViewModel> = SettingsViewModel::class.java

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.account_deletion_screen, container, false).also {
      it.setItemState(viewModel)
      viewModel.listener = this
    }.root
  }

  override fun onSelected(email: String?) {
    // Returns without doing anything when the fragment is not attached to an activity.
    val hostActivity = activity ?: return
    val emailToDelete = getString(R.string.account_deletion_email)
    val emailSubject = getString(R.string.account_deletion_email_subject, email)
    val intent = Intent(Intent.ACTION_SENDTO)
        .setData(Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(emailToDelete))
        .putExtra(Intent.EXTRA_SUBJECT, emailSubject)

    // resolveActivity returns null when no installed app handles mailto; calling startActivity in
    // that case would throw ActivityNotFoundException.
    if (intent.resolveActivity(hostActivity.packageManager) != null) {
      val chooser = Intent.createChooser(intent, hostActivity.getString(R.string.account_deletion_open_email_header))
      hostActivity.startActivity(chooser)
    } else {
      Toast.makeText(hostActivity, hostActivity.getString(R.string.email_client_not_found), Toast.LENGTH_LONG)
          .show()
      FirebaseCrashlytics.getInstance()
          .recordException(ActivityNotFoundException("Activity not found for sending an email"))
    }
  }

  override fun close() {
    activateOnce(BindingAdapters.getNavController(this))
  }
}
