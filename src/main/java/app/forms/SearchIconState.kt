@file:JvmName("SearchIconState")

package app.forms

import android.widget.ImageView

/**
 * Binding adapter of the search bar's icons: the icon's drawable state follows the search screen,
 * selected while the plugs are shown and activated while a search is loading.
 */
fun setSearchIconState(view: ImageView, showPlugs: Boolean, loading: Boolean) {
    view.isSelected = showPlugs
    view.isActivated = loading
}
