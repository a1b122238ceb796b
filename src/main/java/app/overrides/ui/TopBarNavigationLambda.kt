package app.overrides.ui

import androidx.compose.ui.platform.n1_2
import androidx.compose.ui.platform.v_2

import b1.l1_2

import q0.s_2

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Иконка с отступом, по клику вызывает onBack; callback запоминается в композиции. */
internal class TopBarNavigationLambda(
    private val onBack: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changedBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

    override fun invoke(p1: g_2, p2: Int) {
        val action: g_2 = p1
        if (p2 and 11 == 2 && action.s()) {
            action.v()
            return
        }

        val icon: y1.c_2 = v_2.Q()
        val iconCd: String = n1_2.X0(dk.ixvovo.app.R.string.ui_title_cd, action)
        val modifier: h_2 = v_2.s0(h_2.a_2.a, 8f)
        action.e(-3686930)
        val changed: Boolean = action.G(onBack)
        var onClick: Any? = action.f()
        // A new forwarder is built only when action.G(onBack) is true or the stored value is
        // g_2.a_2.a. Otherwise, the stored object is reused.
        if (changed || onClick === g_2.a_2.a) {
            onClick = CallbackForwarder(onBack)
            action.A(onClick)
        }
        action.D()
        // onClick is either the value from action.f() or a new CallbackForwarder, and the cast
        // requires both to be () -> Unit.
        l1_2.b(icon, iconCd, s_2.d(modifier, onClick as () -> Unit), 0L, action, 0, 8)
    }
}
