package app.content

import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.ui.theme.ThemedContent

class ProfileScaffoldLambda(private val fragment: EMobilityProfileFragment) : Function2<e1.g_2, Int, Unit> {
    override fun invoke(g: e1.g_2, i: Int) {
        // Same mask test as the other two-parameter lambdas, written inverted. The content is
        // wrapped in ThemedContent with false as its first argument.
        if ((i and 11) == 2 && g.s()) {
            g.v()
        } else {
            e1.c0_2.a_5
            ThemedContent(
                false,
                ad.d_2.X(g, 569878223, ProfileContentLambda(fragment)),
                g, 48, 1
            )
        }
    }
}
