package app.content

import dk.ixvovo.app.R
import app.ui.theme.AppColors as CleverColors
import app.ui.theme.CleverDimens
import app.ui.theme.LocalDimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Typography

/**
 * Composable lambdas for the profile screen's icons and customer-service row, created once when
 * the object is first used.
 */
object ProfileSingletons {
    @JvmField
    val mapIconContent: l1.a_2 = ad.d_2.Y(object :
        Function2<e1.g_2, Int, Unit> {
        override fun invoke(g: e1.g_2, i: Int) {
            // The map icon is drawn whenever the flags masked with 11 differ from 2 or g.s() is
            // false. Only the remaining case calls g.v().
            if ((i and 11) != 2 || !g.s()) {
                e1.c0_2.a_5
                b1.l1_2.b(
                    androidx.compose.ui.platform.v_2.D0(y1.c_2.j, R.drawable.ic_map, g),
                    null,
                    t0.s1_2.b(p1.h_2.a_2.a),
                    0L,
                    g, 48 or 384, 8
                )
            } else {
                g.v()
            }
        }
    }, false, -1019411125)

    /**
     * Each lambda passes its own integer constant as the last argument to ad.d_2.Y. Keep these
     * values distinct.
     */
    @JvmField
    val customerServiceContent: l1.a_2 =
        ad.d_2.Y(object :
            nk.q_2<t0.h1_2, e1.g_2, Int, Unit> {
            override fun z(h1: t0.h1_2, g: e1.g_2, i: Int) {
                // This lambda takes three parameters, so its test uses mask 0x51 and value 0x10
                // rather than the 11 and 2 of the two-parameter lambdas.
                if ((i and 0x51) == 0x10 && g.s()) {
                    g.v()
                } else {
                    e1.c0_2.a_5
                    b1.l1_2.b(
                        androidx.compose.ui.platform.v_2.D0(y1.c_2.j, R.drawable.ic_phone_help, g),
                        null,
                        null,
                        0L,
                        g,
                        0x30, 0xC
                    )
                    val stringResource = androidx.compose.ui.platform.n1_2.X0(R.string.customer_service, g)
                    // The g.e and g.D calls in this block come in nested pairs. Keep each pair
                    // matched when moving or removing steps.
                    g.e(-268234188)
                    // The text style uses the theme's primary text colour, the regular_text
                    // dimension as font size, and one theme unit as line height.
                    val textColor = (g.F(LocalAppColors) as CleverColors).text.primary
                    val fontFamily = Typography.fontFamily
                    val fontWeight = v2.x_2.c
                    val textSize = androidx.compose.ui.platform.n1_2.X(R.dimen.regular_text, g)
                    val spUnit = e3.k_2.c
                    // Both sizes are converted to sp first and then divided by density.R(), so
                    // each value passes through the same conversion.
                    val fontSizeSp = androidx.compose.ui.platform.v_2.q0(textSize, spUnit)
                    g.e(269871286)
                    val density: e3.b_2 = g.F(androidx.compose.ui.platform.v0_2.e_4) as e3.b_2
                    val fontSize = androidx.compose.ui.platform.v_2.S(e3.j_2.c(fontSizeSp) / density.R())
                    g.D()
                    g.e(-587977395)
                    val lineHeightUnit = (g.F(LocalDimens) as CleverDimens).unit * 1
                    g.D()
                    val lineHeightSp = androidx.compose.ui.platform.v_2.q0(lineHeightUnit, spUnit)
                    g.e(269871286)
                    val lineDensity: e3.b_2 = g.F(androidx.compose.ui.platform.v0_2.e_4) as e3.b_2
                    val lineHeight = androidx.compose.ui.platform.v_2.S(e3.j_2.c(lineHeightSp) / lineDensity.R())
                    g.D()
                    val textStyle = q2.x_2(
                        textColor,
                        fontSize,
                        fontWeight,
                        null,
                        null,
                        fontFamily,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        lineHeight,
                        null,
                        196568, null
                    )
                    g.D()
                    b1.q4_2.c(
                        stringResource,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        textStyle,
                        g, 0, 0, 32766
                    )
                }
            }
        }, false, -759882533)

    /**
     * Same shape as mapIconContent, but it draws the settings drawable.
     */
    @JvmField
    val settingsIconContent: l1.a_2 = ad.d_2.Y(object :
        Function2<e1.g_2, Int, Unit> {
        override fun invoke(g: e1.g_2, i: Int) {
            if ((i and 11) != 2 || !g.s()) {
                e1.c0_2.a_5
                b1.l1_2.b(
                    androidx.compose.ui.platform.v_2.D0(y1.c_2.j, R.drawable.ic_settings, g),
                    null,
                    t0.s1_2.b(
                        p1.h_2.a_2.a
                    ), 0L, g, 48 or 384, 8
                )
            } else {
                g.v()
            }
        }
    }, false, 534868020)

    init {
        ad.d_2.Y(object :
            Function2<e1.g_2, Int, Unit> {
            override fun invoke(g: e1.g_2, i: Int) {
                if ((i and 11) != 2 || !g.s()) {
                    e1.c0_2.a_5
                    SwitchOffCallbackHost.ThemedContentCall(null, true, SwitchOffCallback, SwitchOnCallback, NoOpCallback, g, 0x6db0, 1)
                } else {
                    g.v()
                }
            }
        }, false, -1237168490)

        ad.d_2.Y(object :
            Function2<e1.g_2, Int, Unit> {
            override fun invoke(g: e1.g_2, i: Int) {
                if ((i and 11) != 2 || !g.s()) {
                    e1.c0_2.a_5
                    SwitchOffCallbackHost.ThemedContentCall(null, false, NoOpCallback2, EmptyClickHandler, NoOpAction2, g, 0x6db0, 1)
                } else {
                    g.v()
                }
            }
        }, false, -1621966791)
    }
}
