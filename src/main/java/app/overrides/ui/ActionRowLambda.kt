package app.overrides.ui

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Повторный вызов actionRow с теми же аргументами. */
internal class ActionRowLambda(
    private val modifier: h_2,
    private val onClick: () -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(action: g_2, p2: Int) {
        // The captured arguments are passed back unchanged, except changed, which has bit 0 set.
        FlagScreens.actionRow(
            modifier = modifier,
            onClick = onClick,
            composer = action,
            changed = changedBits or 1
        )
    }
}
