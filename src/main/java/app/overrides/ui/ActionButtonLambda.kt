package app.overrides.ui

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Повторный вызов actionButton с теми же аргументами. */
internal class ActionButtonLambda(
    private val modifier: h_2,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(action: g_2, p2: Int) {
        // changed gains bit 0 through `or 1`. The modifier, onClick and the default bits are
        // reused as captured.
        FlagScreens.actionButton(
            modifier = modifier,
            onClick = onClick,
            composer = action,
            changed = changedBits or 1,
            default = defaultBits
        )
    }
}
