package app.overrides.ui

import androidx.compose.ui.platform.v_2

import t0.s1_2

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Содержимое AnimatedVisibility — actionRow. */
internal class ActionAnimatedContent(
    private val onClick: () -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(3), Function3<o0.h_2, g_2, Int, Unit> {
    override fun invoke(target: o0.h_2, action: g_2, p2: Int) {
        val bg: h_2 = s1_2.c(h_2.a_2.a)
        val modifier: h_2 = v_2.t0(
            bg,
            16f,
            28f
        )
        // Bits 13–15 of changedBits land in bits 4–6 (mask 112), and then 6 is added. For example,
        // changedBits = 8192 gives 16 or 6 = 22.
        FlagScreens.actionRow(
            modifier = modifier,
            onClick = onClick,
            composer = action,
            changed = changedBits shr 9 and 112 or 6
        )
    }
}
