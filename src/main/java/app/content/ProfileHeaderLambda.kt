package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deeplink.Term
import app.ui.theme.LocalDimens
import dk.ixvovo.bright.profile.EMobilityProfileFragment

/**
 * The e-mobility profile's terms notice (ProfileContentLambda shows it while the term is visible): its title and
 * subtitle; a tap opens the term's link through the terms view model.
 */
class ProfileHeaderLambda(
    private val term: Term?,
    private val fragment: EMobilityProfileFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val unit = LocalDimens.current.unit
        Column(
            Modifier.clickable { fragment.getPowerProfileViewModel().dispatchTerms() }
                .statusBarsPadding()
                .padding(start = unit, top = unit, end = unit * 0.5f)
        ) {
            Text(term?.title ?: "")
            Text(term?.subtitle ?: "")
        }
    }
}
