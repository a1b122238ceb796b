package app.overrides.ui

import b1.o1_2

import e1.x1_2

import u1.v_2

import e1.g_2

/**
 * Тема с собственной палитрой для экранов оверрайдов.
 */
internal object OverrideTheme {

    @JvmField
    val colors: b1.l_2

    init {
        // light fills both the first and tenth slots, so they stay identical. The fifth and sixth
        // slots also share one value.
        val light = ad.d_2.h(4294111986L)
        colors = b1.l_2(
            light,
            ad.d_2.h(4281794739L),
            ad.d_2.h(4286743170L),
            ad.d_2.h(4280790624L),
            ad.d_2.h(4279374354L),
            ad.d_2.h(4279374354L),
            ad.d_2.h(4291782265L),
            ad.d_2.h(4281545523L),
            v_2.c,
            light,
            v_2.d,
            v_2.c,
            false,
            null
        )
    }

    @JvmStatic
    fun ThemedContent(content: (g_2, Int) -> Unit, composer: g_2, changed: Int) {
        val restart = composer.o(233652263)
        var dirty: Int = changed
        if (changed and 14 == 0) {
            dirty = (if (restart.G(content)) 4 else 2) or changed
        }
        // This holds only when (dirty and 11) equals 2.
        if (2 xor (dirty and 11) == 0 && restart.s()) {
            restart.v()
        } else {
            // Bits 1–3 of dirty move into bits 10–12. For example, dirty = 4 gives 2048, and
            // adding 6 gives 2054.
            o1_2.a(colors, null, null, content, restart, dirty shl 9 and 7168 or 6, 6)
        }
        val scope: x1_2? = restart.U()
        if (scope != null) {
            // This reruns with the original changed plus bit 0, not dirty.
            scope.d = { g: g_2, _: Int -> ThemedContent(content, g, changed or 1) }
        }
    }
}
