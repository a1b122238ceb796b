package app.overrides.ui

import e1.g_2

import kotlin.jvm.internal.Lambda

/**
 * Последний item списка — AnimatedVisibility с actionRow, видимый при enabled.
 */
internal class ItemCardLambda(
    private val enabled: Boolean,
    private val changedBits: Int,
    private val onClick: () -> Unit
) : Lambda<Unit>(3), Function3<u0.f, g_2, Int, Unit> {
    override fun invoke(item: u0.f, action: g_2, p2: Int) {
        val bits: Int = changedBits
        val changed: Int = p2
        // The bits under mask 81 must be exactly 16, and action.s() must be true, before the early
        // return.
        if (changed and 81 xor 16 == 0 && action.s()) {
            action.v()
            return
        }
        // Bits 7–9 of bits move into bits 1–3 (mask 14), and then 0x30d80 is added. For example,
        // bits = 128 gives 0x30d82.
        o0.g_2.c(
            enabled,
            null,
            o0.l_2.c().b(o0.l_2.b()),
            o0.l_2.d().b(o0.l_2.f()),
            null,
            ad.d_2.X(action, -819893266, ActionAnimatedContent(onClick, bits)),
            action,
            bits shr 6 and 14 or 0x30d80,
            18
        )
    }
}
