/*
 * Renders one term as a clickable row with an arrow icon, colored from the current app theme. A
 * null Term yields empty title and subtitle strings rather than skipping the row. Tapping runs an
 * AcceptTermsFunction2 built around the fragment's power profile view model.
 */
package app.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.deeplink.Term
import app.ui.theme.LocalDimens
import app.ui.theme.LocalAppColors
import app.core2.DefaultThemeColors
import app.core2.TermItemWithIcon as TermItemLayout
import app.content.AcceptTermsFunction2 as ProfileViewModelAction

class AnimatedFeedContent(
    private val model: Term?,
    private val fragment: EMobilityProfileFragment
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val title = model?.title?: ""
        val subtitle = model?.subtitle?: ""
        val backgroundColor = LocalAppColors.current.background.value
        val textColor = LocalAppColors.current.text.value
        val colors = DefaultThemeColors(backgroundColor, textColor)
        val viewModel = fragment.getPowerProfileViewModel()
        // Clickable comes first, so the status bar padding and the later padding sit inside the
        // tap target.
        val baseModifier = Modifier.clickable(onClick = ProfileViewModelAction(viewModel)).statusBarsPadding()
        val verticalPadding = LocalDimens.current.unit * 1f
        val paddedModifier = baseModifier.padding(vertical = verticalPadding)
        // Start padding is one unit and end padding half a unit: with a unit of 8.dp that gives
        // 8.dp at the start and 4.dp at the end.
        val startPadding = LocalDimens.current.unit * 1f
        val endPadding = LocalDimens.current.unit * 0.5f
        TermItemLayout(title, subtitle,
            AcceptTermComposables.arrowIcon,
            paddedModifier.padding(start = startPadding,
                    end = endPadding
                ),
            colors
        )
    }
}
