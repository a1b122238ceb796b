package app.consumption

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Item holding the state for the row with back and forward buttons.
 */
data class ConsumptionTimePeriodItem(
    val onBackListener: View.OnClickListener,
    val onForwardListener: View.OnClickListener,
    val canGoBack: ObservableBoolean,
    val canGoForward: ObservableBoolean,
    val dateRangeText: ObservableField<String>
): DiffableItem
