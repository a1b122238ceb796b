package app.overrides.ui

import androidx.compose.ui.platform.v_2

import ui.featureflags.FeatureFlagItem

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Содержимое AnimatedVisibility — actionButton для flag'а с отступом сверху. */
internal class FlagAnimatedContent(
    private val onSelect: (String) -> Unit,
    private val item: FeatureFlagItem
) : Lambda<Unit>(3), Function3<o0.h_2, g_2, Int, Unit> {
    override fun invoke(target: o0.h_2, action: g_2, a: Int) {
        // In 13 = 0b1101, bits 0, 2 and 3 are set for the three 0f positions, and bit 1 is clear
        // for the 12f top value.
        val modifier: h_2 = v_2.v0(
            h_2.a_2.a,
            0f, 12f, 0f, 0f, 13
        )
        FlagScreens.actionButton(
            modifier = modifier,
            onClick = FlagClickLambda(onSelect, item),
            composer = action,
            changed = 6,
            default = 0
        )
    }
}
