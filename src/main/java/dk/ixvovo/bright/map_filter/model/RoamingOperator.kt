package dk.ixvovo.bright.map_filter.model

import androidx.databinding.ObservableBoolean

/**
 * Roaming operator with its filter state
 */
data class RoamingOperator(
    val id: String,
    val name: String
) : RoamingItem() {

    /**
     * Operator is checked for filtering
     */
    val isChecked = ObservableBoolean(false)

}
