/*
 * Shows payment options in a RecyclerView and keeps one of them selected. selectOption marks the
 * chosen option in each option's selected flag and in the shared PaymentSelectionViewModel, then
 * re-sorts the list and reports a move to the top. Each bound row gets both that view model and
 * its option, so the layout reads the selection state from them.
 */
package app.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayPaymentOption
import app.databinding.PaymentOptionBinding2
import paymentoptions.PaymentSelectionViewModel

class PaymentOptionAdapter(val paymentSelectionModuleViewModel: PaymentSelectionViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** aktuell ausgewählte Id. */
    var selectedTokenId: String? = null

    var options: List<DisplayPaymentOption> = emptyList()

    /**
     * If no option has tokenId, every option becomes unselected, selectedOption keeps its old
     * value and the order stays. With duplicate ids, the last match wins.
     */
    fun selectOption(tokenId: String) {
        // Ausgewählte Option hochstellen.
        selectedTokenId = tokenId

        run {
            var selectedPosition = 0

            options.forEachIndexed { index, option ->
                // Nicht ausgewählte Optionsinneren zurücksetzen, außgewählte aktivieren.
                option.selected.set(option.id == tokenId)

                if (option.id == tokenId) {
                    paymentSelectionModuleViewModel.selectedOption.set(option)
                    selectedPosition = index
                }
            }

            // Only a match past index 0 reorders: a match at index 2 re-sorts the list and reports
            // a move from 2 to 0.
            if (selectedPosition > 0) {
                options = options.sortedWith(DisplayPaymentOption.comparator)

                val movedPosition = selectedPosition

                notifyItemMoved(movedPosition, 0)
            }
        }
    }

    override fun getItemCount(): Int = options.size

    override fun getItemId(position: Int): Long = options[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only makes PaymentOptionViewHolder.
        val viewHolder = holder as PaymentOptionViewHolder
        val option = options[position]

        viewHolder.binding.setSelection(paymentSelectionModuleViewModel)
        viewHolder.binding.setPaymentOption(option)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<PaymentOptionBinding2>(inflater, R.layout.payment_method_item, viewGroup, false)

        return PaymentOptionViewHolder(binding)
    }

    inner class PaymentOptionViewHolder(val binding: PaymentOptionBinding2) : RecyclerView.ViewHolder(binding.root)
}
