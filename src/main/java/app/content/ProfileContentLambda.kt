package app.content

import app.deeplink.SettingsSection
import app.deeplink.Term
import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.ui.theme.CleverDimens
import app.ui.theme.LocalDimens

/**
 * Profile screen body. The header is shown only when the power-profile term is visible, and the
 * car-profile toggle row follows it.
 */
class ProfileContentLambda(private val fragment: EMobilityProfileFragment) : Function2<e1.g_2, Int, Unit> {
    override fun invoke(g: e1.g_2, i: Int) {
        if ((i and 11) != 2 || !g.s()) {
            e1.c0_2.a_5

            val p = EMobilityProfileFragment.DEFAULT_ARG
            // --- Power profile observation & visibility logic ---
            val powerProfileState = ad.d_2.T(fragment.powerProfileViewModel.term, g)
            val value = powerProfileState.value as Term?
            val carState = ad.d_2.T(fragment.carProfileViewModel.isToggled, g)
            // Evaluate visibility conditions
            var profileVisibility = true

            // The header is hidden when there is no term, when PROFILE is not among its screens,
            // or when visible or isProfileEnabled is exactly false. A null in either flag still
            // counts as visible.
            if (value == null ||
                !value.showInScreens.contains(SettingsSection.PROFILE) ||
                value.visible == false ||
                fragment.powerProfileViewModel.isProfileEnabled == false
            ) {
                profileVisibility = false
            }

            // --- System UI effect keyed on visibility ---
            val colors = k9.c_2.a(g)
            g.e(511388516)
            // A new SystemUiUpdateEffect is built when either g.G call returns true or the slot
            // from g.f() equals e1.g_2.a_2.a. Otherwise the object held in that slot is reused.
            val remember = false or
                    g.G(colors) or
                    g.G(profileVisibility)
            val nextSlot = g.f()
            val equality = e1.g_2.a_2.a
            val forwardBlock = if (remember || nextSlot === equality) {
                SystemUiUpdateEffect(colors, profileVisibility, null)
                    .also { g.A(it) }
            } else {
                nextSlot
            }
            g.D()

            @Suppress("UNCHECKED_CAST")
            val forwardLambda = forwardBlock as Function2<Any?, Any?, Any?>

            e1.t0_2.d(profileVisibility, forwardLambda, g)

            val currentFragment = fragment
            g.e(-483455358)
            var viewModifier: p1.h_2 = p1.h_2.a_2.a
            val columnArrangement = t0.d_2.c
            val topStart = p1.a_2.a_3.m
            var initSpacer = 0

            val columnMeasurePolicy = t0.o_2.a(columnArrangement, topStart, g)

            g.e(-1323940314)

            // --- Column layout node ---
            val density = g.F(androidx.compose.ui.platform.v0_2.e_4) as e3.b_2
            val layoutDirection = g.F(androidx.compose.ui.platform.v0_2.k_3) as e3.i_2
            val viewConfiguration = g.F(androidx.compose.ui.platform.v0_2.o_3) as androidx.compose.ui.platform.i2_2

            val nodeFactory = k2.a_2.a_3.b_4

            val skippableUpdate = androidx.compose.ui.platform.v_2.l0(viewModifier)

            // Fails with NullPointerException, after calling b0(), unless g.u() is an e1.d_2.
            if (g.u() !is e1.d_2) {
                androidx.compose.ui.platform.v_2.b0()
                throw NullPointerException()
            }
            g.r()

            if (g.l()) {
                g.k(nodeFactory)
            } else {
                g.z()
            }

            g.t()

            ad.d_2.p1(g, columnMeasurePolicy, k2.a_2.a_3.e_4)
            ad.d_2.p1(g, density, k2.a_2.a_3.d_4)
            ad.d_2.p1(g, layoutDirection, k2.a_2.a_3.f)

            a0.m_2.x(initSpacer, skippableUpdate, a0.k_2.l(g, viewConfiguration, k2.a_2.a_3.g, g), g, 2058660585, -1163856341)

            o0.g_2.b(
                t0.r_2.a,
                profileVisibility,
                null,
                null,
                null,
                null,
                ad.d_2.X(g, -51272127, ProfileHeaderLambda(value, currentFragment)),
                g,
                1572870,
                30
            )

            // The toggle state must be non-null here, because a null value fails the cast to
            // Boolean.
            val toggleInitial = carState.value as Boolean

            var composeOn = ToggleOnLambda(currentFragment.carProfileViewModel)
            val composeOff = ToggleOffLambda(currentFragment.carProfileViewModel)
            var composeExtra = ToggleExtraLambda(currentFragment.carProfileViewModel)

            val spacerArrangement = IfTrueModifierLambda

            // Only a hidden profile passes the modifier through IfTrueModifierLambda before the
            // top padding is added.
            if (!profileVisibility) {
                viewModifier = spacerArrangement.invoke(viewModifier)
            }
            // Top padding is one theme unit when the header is visible and half a unit when
            // hidden. With a unit of 16 that gives 16 and 8.
            val spacerModifier: p1.h_2 =
                if (profileVisibility) {
                    g.e(-22199645)
                    g.e(-587977395)
                    val themedUnit = g.F(LocalDimens) as CleverDimens
                    g.D()
                    g.D()
                    themedUnit.unit * 1
                } else {
                    // This branch opens three g.e groups and closes three, while the visible
                    // branch opens and closes two. Keep the counts matched.
                    g.e(-22199631)
                    g.e(80590667)
                    g.e(-2075151878)
                    val spacerScale = g.F(LocalDimens) as CleverDimens
                    g.D()
                    g.D()
                    g.D()
                    spacerScale.unit * 0.5f
                }.let { heightDp ->
                    androidx.compose.ui.platform.v_2.v0(viewModifier, 0.0f, heightDp, 0.0f, 0.0f, 13)
                }

            g.e(-587977395)
            // The end margin is one theme unit.
            val endMargin = (g.F(LocalDimens) as CleverDimens).unit * 1
            g.D()

            ProfileToggleRow.render(
                androidx.compose.ui.platform.v_2.u0(spacerModifier, endMargin, 0.0f, 2),
                toggleInitial,
                composeOn,
                composeOff,
                composeExtra,
                g,
                0,
                0
            )
            g.D()
            g.D()
            g.E()
            g.D()
            g.D()
        } else {
            g.v()
        }
    }
}
