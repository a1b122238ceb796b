/*
 * Bundles optional show, hide, click, start and end callbacks; only onShow cannot be reassigned.
 */
package app.layout

import androidx.compose.ui.geometry.Rect

class LayoutBounds(
        val onShow: (() -> Unit)? = null,
        rect: Rect = Rect.Zero,
        var onHide: (() -> Unit)? = null,
        var onClick: (() -> Unit)? = null,
        var onStart: (() -> Unit)? = null,
        var onEnd: (() -> Unit)? = null
)
