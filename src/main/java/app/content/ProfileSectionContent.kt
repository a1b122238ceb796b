/*
 * Draws one clickable terms row for the profile screen in Compose. The row takes its title and
 * subtitle from an optional section and its background and content colors from the current theme,
 * and it shows an arrow icon. A tap goes to the profile fragment's terms view model. All spacing
 * is derived from the theme's dimensions.
 */
package app.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dk.ixvovo.bright.profile.ProfileFragment
import app.deeplink.Term as SectionInfo
import app.core2.DefaultThemeColors
import app.core2.TermItemWithIcon
import app.ui.theme.LocalAppColors as LocalColors
import app.ui.theme.LocalDimens as LocalDimensions

class ProfileSectionContent(
    val sectionInfo: SectionInfo?,
    val profileFragment: ProfileFragment
) {
    @Composable
    operator fun invoke(h: AnimatedVisibilityScope) {
        // A null section shows an empty title and subtitle instead of failing.
        val sectionName = sectionInfo?.title ?: ""
        val sectionValue = sectionInfo?.subtitle ?: ""
        val backgroundColor = LocalColors.current.background.value
        val contentColor = LocalColors.current.content.value
        val defaultColors = DefaultThemeColors(backgroundColor, contentColor)

        val termsViewModel = profileFragment.getTermsViewModel()
        // clickable is applied before the paddings, so the tap area also covers the status bar
        // inset and the spacing.
        val modifier = Modifier.clickable(onClick = termsViewModel::onAcceptTermsClicked).statusBarsPadding()

        val verticalPadding = LocalDimensions.current.spacing * 1f
        val prefixedModifier = modifier.padding(vertical = verticalPadding)

        // With a spacing of 16dp, the row gets 16dp above and below, 16dp at the start and 8dp at
        // the end.
        val startPadding = LocalDimensions.current.spacing * 1f
        val endPadding = LocalDimensions.current.spacing * 0.5f
        val prefixed2Modifier = prefixedModifier.padding(start = startPadding, end = endPadding)
        TermItemWithIcon(
            sectionName,
            sectionValue,
            AcceptTermComposables.arrowIcon,
            prefixed2Modifier,
            defaultColors,
        )
    }
}
