/*
 * Shows the accept-terms row on the settings screen only when the terms item is visible, lists the
 * settings section and acceptTermsEnabled is true, and hides the host view otherwise. Because the
 * item comes from LiveData, each new value recomposes this content.
 */
package settings

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import dk.ixvovo.bright.settings.SettingsFragment
import app.ui.theme.ThemedContent
import app.ui.theme.LocalDimens
import app.core2.TermItemWithIcon as AcceptTermItem
import app.deeplink.SettingsSection

@Composable
fun SettingsScreenContent(fragment: SettingsFragment, view: View) {
    ThemedContent {
        val item = fragment.termsViewModel.acceptTerms.observeAsState().value
        // A null item yields false, so nothing renders until the LiveData holds a value.
        val shouldBeVisible =
            item?.run {
                this.showInScreens.contains(SettingsSection.SETTINGS) && this.isVisible && fragment.termsViewModel.acceptTermsEnabled
            } ?: false
        if (shouldBeVisible) {
            val title = item?.title ?: ""
            val text = item?.subtitle ?: ""
            val chevron = ChevronRowHolder.chevronRow
            val modifier = Modifier
                .clickable(onClick = fragment.termsViewModel::onAcceptTermsClicked)
                .padding(LocalDimens.current.baseUnit * 1)
            AcceptTermItem(title, text, chevron, modifier)
        }
        // Set during composition so that the surrounding view goes GONE and takes no space while
        // the row is hidden.
        view.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
    }
}
