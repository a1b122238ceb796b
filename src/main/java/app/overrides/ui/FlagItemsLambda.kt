package app.overrides.ui

import androidx.compose.ui.platform.v_2

import b1.b0_2

import t0.b1_2

import ui.featureflags.FeatureFlagItem

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/**
 * Строка списка flag'ов: flagRow с отступами и разделитель под ней.
 */
internal class FlagItemsLambda(
    private val items: List<FeatureFlagItem>,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val changedBits: Int
) : Lambda<Unit>(4), Function4<u0.f, Int, g_2, Int, Unit> {
    override fun invoke(itemScope: u0.f, index: Int, action: g_2, p3: Int) {
        var mask: Int = p3
        // Bits 1–3 are filled only when the caller left them at 0.
        if (mask and 14 == 0) {
            mask = mask or if (action.G(itemScope)) 4 else 2
        }
        if (mask and 112 == 0) {
            mask = mask or if (action.h(index)) 32 else 16
        }
        // This needs the bits under 731 to be exactly 146 (2 + 16 + 128).
        if (mask and 731 xor 146 == 0 && action.s()) {
            action.v()
            return
        }
        // index is always below the count FlagListContent derived from this same list.
        val item = items[index]
        // Bits 4–6 start at 0 here, so the next check always adds 32 or 16.
        var itemMask: Int = mask and 14
        if (itemMask and 112 == 0) {
            itemMask = itemMask or if (action.G(item)) 32 else 16
        }
        if (itemMask and 721 xor 144 == 0 && action.s()) {
            action.v()
            return
        }
        val modifier: h_2 = v_2.r0(
            h_2.a_2.a,
            b1_2(16f, 16f, 16f, 16f, null)
        )
        // Bits 16–18 of changedBits move to bits 10–12, and bits 10–12 move to bits 7–9. The
        // item's bits 4–6 and 6 are added.
        FlagScreens.flagRow(
            modifier = modifier,
            item = item,
            onSelect = onSelect,
            onToggle = onToggle,
            composer = action,
            changed = changedBits shr 6 and 7168 or (itemMask and 112 or 6 or (changedBits shr 3 and 896)),
            default = 0
        )
        // The divider runs for every index, including the last row.
        b0_2.a(null, 0L, 0f, 0f, action, 0, 15)
    }
}
