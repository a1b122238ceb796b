package app.overrides.ui

import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.v_2

import b1.l1_2
import b1.q4_2
import b1.u4_2
import b1.v4_2

import t0.h1_2
import t0.s1_2

import v2.x_2

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/**
 * Кешированные composable-lambda без захваченных значений.
 */
internal object ComposableSingletons {

    /** Текст заголовка. */
    @JvmField
    var titleContent: l1.a_2 = ad.d_2.Y(TitleLambda.instance, false, -985531923)

    /** Содержимое кнопки оверрайда flag'а: текст и иконка. */
    @JvmField
    var flagButtonContent: l1.a_2 = ad.d_2.Y(FlagButtonLambda.instance, false, -985536529)

    /** Содержимое кнопки «Сбросить все»: текст и иконка undo. */
    @JvmField
    var resetButtonContent: l1.a_2 = ad.d_2.Y(ResetButtonLambda.instance, false, -985536443)

    public class TitleLambda : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

        override fun invoke(p1: g_2, p2: Int) {
            val action: g_2 = p1
            // Returns early only when (p2 and 11) is exactly 2 and action.s() is true. For
            // example, p2 = 6 qualifies, while p2 = 3 does not.
            if (p2 and 11 == 2 && action.s()) {
                action.v()
                return
            }

            // In the last number, 65534 = 0xFFFE, only bit 0 is clear, and the text is the only
            // argument given here.
            q4_2.c(
                n1_2.X0(dk.ixvovo.app.R.string.ui_title, action),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, action, 0, 0, 65534
            )
        }

        public companion object {
            /**
             * This class holds no state, so every titleContent use shares this one instance.
             */
            val instance: TitleLambda = TitleLambda()
        }
    }

    public class FlagButtonLambda : Lambda<Unit>(3), Function3<h1_2, g_2, Int, Unit> {

        override fun invoke(p1: h1_2, p2: g_2, p3: Int) {
            val action: g_2 = p2
            // Infix `and` and `xor` bind left to right, so this reads ((p3 and 81) xor 16) == 0.
            // For example, p3 = 16 passes and p3 = 17 does not.
            if (p3 and 81 xor 16 == 0 && action.s()) {
                action.v()
                return
            }

            val title: String = n1_2.X0(
                dk.ixvovo.app.R.string.ui_override_flag_title,
                action
            )
            // In 32734 = 0x7FDE, bits 0, 5 and 15 are clear, matching the title, x_2.l and the
            // style passed here. Keep these bits in step with the arguments.
            q4_2.c(
                title, null, 0L, 0L, null, x_2.l, null, 0L, null, null, 0L, 0, false, 0, null,
                (action.F(v4_2.a_5) as u4_2).l,
                action, 196608, 0, 32734
            )
            ad.d_2.n(s1_2.g(h_2.a_2.a, 4f), action, 6)

            val icon: y1.c_2 = v_2.Q()
            val iconCd: String = n1_2.X0(
                dk.ixvovo.app.R.string.ui_override_flag_title_cd,
                action
            )
            val marginEnd: h_2 = s1_2.e(
                h_2.a_2.a,
                14f
            )
            l1_2.b(icon, iconCd, marginEnd, 0L, action, 384, 8)
        }

        public companion object {
            val instance: FlagButtonLambda = FlagButtonLambda()
        }
    }

    public class ResetButtonLambda : Lambda<Unit>(3), Function3<h1_2, g_2, Int, Unit> {

        override fun invoke(p1: h1_2, p2: g_2, p3: Int) {
            val action: g_2 = p2
            if (p3 and 81 xor 16 == 0 && action.s()) {
                action.v()
                return
            }

            val title: String = n1_2.X0(
                dk.ixvovo.app.R.string.ui_reset_all_title,
                action
            )
            // The flag button reads field l of the same u4_2, while this button reads field h.
            val style = (action.F(v4_2.a_5) as u4_2).h
            // In 32606 = 0x7F5E, bit 7 is also clear, matching the extra v_2.q0(1.5f, ...)
            // argument.
            q4_2.c(
                title, null, 0L, 0L, null, x_2.l, null, v_2.q0(1.5f, e3.k_2.c), null, null, 0L, 0,
                false, 0, null, style,
                action, 196608, 0, 32606
            )
            ad.d_2.n(s1_2.g(h_2.a_2.a, 4f), action, 6)

            val icon: y1.c_2 = v_2.D0(
                y1.c_2.j,
                dk.ixvovo.app.R.drawable.ic_undo_24,
                action
            )
            val iconCd: String = ""
            val marginEnd: h_2 = s1_2.e(
                h_2.a_2.a,
                18f
            )
            l1_2.b(icon, iconCd, marginEnd, 0L, action, 432, 8)
        }

        public companion object {
            val instance: ResetButtonLambda = ResetButtonLambda()
        }
    }
}
