package app.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.deeplink.Term
import app.ui.theme.AppColors as CleverColors
import app.ui.theme.LocalDimens
import app.ui.theme.LocalAppColors
import app.ui.theme.AppDimens as Spacing
import app.core2.DefaultThemeColors
import widgets.TermItemLayout

class AnimatedFeedContent(
    private val model: Term?,
    private val fragment: EMobilityProfileFragment
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit>{
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // A null model, title or subtitle renders as empty text.
        val title = model?.title?: ""
        val subtitle = model?.subtitle?: ""
        val colorsLocal = LocalAppColors
        val backgroundColor = (composer.consume(colorsLocal) as CleverColors).background.value
        val textColor = (composer.consume(colorsLocal) as CleverColors).text.value
        // Every startReplaceableGroup must be closed by endReplaceableGroup in the same order, and
        // keys must stay fixed across recompositions.
        composer.startReplaceableGroup(795491121)
        val colors = DefaultThemeColors(backgroundColor, textColor)
        composer.endReplaceableGroup()
        val viewModel = fragment.powerProfileViewModel
        val baseModifier = ad.d_2.y1(q0.s_2.d(Modifier, ProfileViewModelAction(viewModel)))
        val spacingLocal = LocalDimens
        composer.startReplaceableGroup(-587977395)
        // Vertical and start padding are one spacing unit, end is half; with a unit of 8, vertical
        // and start get 8, end gets 4.
        val verticalPadding = (composer.consume(spacingLocal) as Spacing).unit * 1f
        composer.endReplaceableGroup()
        val paddedModifier = baseModifier.padding(vertical = verticalPadding)
        composer.startReplaceableGroup(-587977395)
        val startPadding = (composer.consume(spacingLocal) as Spacing).unit * 1f
        composer.endReplaceableGroup()
        // Nested groups close innermost first.
        composer.startReplaceableGroup(80590667)
        composer.startReplaceableGroup(-2075151878)
        val endPadding = (composer.consume(spacingLocal) as Spacing).unit * 0.5f
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        TermItemLayout(title, subtitle,
            TermItemComposables.content,
            paddedModifier.padding(start = startPadding,
                    end = endPadding
                ),
            colors
        )
    }
}
