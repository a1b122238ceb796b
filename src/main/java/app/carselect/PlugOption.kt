package app.carselect

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean

/**
 * This is the data object for user profile car select plug selection items.
 *
 * @property visibility The visibility, View.VISIBLE or View.INVISIBLE or View.GONE
 * @property enabled whether the item is enabled or not
 * @property iconRes The res id of the image used as background
 * @property titleRes The res id of the string used as the title
 * @property wattageRes The res id of the string used for the wattage option
 * @property selected Whether the option is enabled
 * @property onToggle An observer for when the option is toggled
 */
class PlugOption(
    public val visibility: Int,
    public val enabled: Boolean,
    public @DrawableRes
    val iconRes: Int,
    public @StringRes
    val titleRes: Int,
    public @StringRes
    val wattageRes: Int,
    selected: Boolean,
    public val onToggle: ((Boolean) -> Unit)? = null
) {
  /**
   * The constructor value is wrapped once. Toggling changes this field, and updateNextEnabled
   * reads it.
   */
  public val selected: ObservableBoolean = ObservableBoolean(selected)
}
