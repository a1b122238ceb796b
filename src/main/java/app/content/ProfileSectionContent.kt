package app.content

import dk.ixvovo.bright.profile.ProfileFragment
import header.SectionInfo
import app.core2.DefaultThemeColors
import terms.TermsBanner
import app.ui.theme.AppColors
import app.ui.theme.AppDimens as Dimensions
import app.ui.theme.LocalAppColors as LocalColors
import app.ui.theme.LocalDimens as LocalDimensions

class ProfileSectionContent(
    val sectionInfo: SectionInfo?,
    val profileFragment: ProfileFragment
) : Function3<o0.h_2, e1.g_2, Int, kotlin.Unit> {
    override fun invoke(h: o0.h_2, g: e1.g_2, v: Int) {
        // A null sectionInfo yields an empty title and subtitle rather than skipping the banner.
        val sectionName = sectionInfo?.title ?: ""
        val sectionValue = sectionInfo?.subtitle ?: ""
        val colors = LocalColors
        val backgroundColor = (g.F(colors) as AppColors).background.value
        val contentColor = (g.F(colors) as AppColors).content.value

        // Every g.e call here is closed by a g.D call; keep them paired and in order when editing.
        g.e(795491121)
        val defaultColors = DefaultThemeColors(backgroundColor, contentColor)
        g.D()

        val termsViewModel = profileFragment.getTermsViewModel()
        // A click calls onAcceptTermsClicked on the terms view model fetched just above.
        val modifier = ad.d_2.y1(
            q0.s_2.d(p1.h_2.a_2.a, termsViewModel::onAcceptTermsClicked)
        )

        g.e(-587977395)
        val dimensions = LocalDimensions
        // With spacing 16, vertical and start padding are 16 and end padding is 8.
        val verticalPadding = (g.F(dimensions) as Dimensions).spacing * 1f
        g.D()
        val prefixedModifier = androidx.compose.ui.platform.v_2.u0(modifier, 0f, verticalPadding, 1)

        g.e(-587977395)
        val startPadding = (g.F(dimensions) as Dimensions).spacing * 1f
        g.D()
        g.e(80590667)
        g.e(-2075151878)
        val endPadding = (g.F(dimensions) as Dimensions).spacing * 0.5f
        g.D()
        g.D()
        val prefixed2Modifier = androidx.compose.ui.platform.v_2.v0(
            prefixedModifier,
            startPadding, 0f,
            endPadding, 0f, 10
        )
        TermsBanner.Content(
            sectionName,
            sectionValue,
            SectionStyle.DEFAULT,
            prefixed2Modifier,
            defaultColors,
            g,
            384,
            0
        )
    }
}
