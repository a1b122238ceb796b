package app.overrides.ui

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Повторный вызов screenWrapper с теми же аргументами. */
internal class ScreenWrapperLambda(
    private val modifier: h_2,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(action: g_2, p2: Int) {
        // The captured arguments are passed again. Only bit 0 is added to changed, and the default
        // bits stay as they were.
        FlagScreens.screenWrapper(
            modifier = modifier,
            onClick = onClick,
            composer = action,
            changed = changedBits or 1,
            default = defaultBits
        )
    }
}
