package app.garage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChargeKeyHeaderBinding
import app.databinding.TitleBinding2
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.ChargeKeyHeader
import dk.ixvovo.bright.garage.model.ChargeKeyItem
import dk.ixvovo.bright.garage.model.TokenItem

class TokenAdapter(private val showHeaders: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tokens: List<TokenItem> = emptyList()
    var tokensByKey: Map<ChargeKeyHeader, List<TokenItem>> = mapOf()

    /**
     * Counts tokens across all groups of tokensByKey only. The flat tokens list is not included.
     */
    val tokenCount: Int
        get() =
            tokensByKey.values.sumBy { token ->
                token.count()
            }

    /**
     * With headers, each group adds one header row before its tokens. For example, groups of 2 and
     * 3 tokens give 2 + 3 + 2 = 7 rows.
     */
    /** Shows [list], grouped under one header per subscription text (null counts as empty). */
    fun submitList(list: List<TokenItem>?) {
        tokens = list.orEmpty()
        tokensByKey = tokens.groupBy { ChargeKeyHeader(it.subscriptionText ?: "") }
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (showHeaders) tokenCount + tokensByKey.size else tokenCount

    override fun getItemViewType(position: Int): Int {
        return if (showHeaders) {
            // index is the last row position used so far. Each group takes one header row, then
            // one row per token. With groups of 2 and 3, row 0 is a header, rows 1-2 are items,
            // row 3 is a header and rows 4-6 are items.
            var index = -1

            tokensByKey.forEach { (_, tokens) ->
                if (position == ++index) {
                    return TYPE_HEADER
                }
                index += tokens.count()
                if (position <= index) {
                    return TYPE_ITEM
                }
            }
            // Reached only when position is past the last row of the last group.
            throw RuntimeException("Something went wrong while finding position")
        } else TYPE_ITEM
    }

    /**
     * Bind the RecyclerView's ViewHolder to the data at that position.
     * Base on the position of the RecyclerView and the ViewHolder type, update the holder data.
     *
     * @param holder:   Provides a reference to the views for each data item in the RecyclerView
     * @param position: Position of an item in the data set
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types extend TokenViewHolder. The cast on bind is unchecked, so the item
        // type is only checked inside each bind.
        if (holder is TokenViewHolder<*>) {
            val key = if (showHeaders) {
                var index = -1

                var key: ChargeKeyItem? = null

                // This walk must stay in step with getItemViewType, so that a header row gets a
                // header holder and bind data.
                for ((mKey, mTokens) in tokensByKey) {
                    if (position == ++index) {
                        key = mKey
                        break
                    }
                    // Last position covered by this header's tokens
                    val lastIndex = index + mTokens.count()
                    if (position <= lastIndex) {
                        // Skips the header row. In the example above, position 4 with index 3
                        // gives mTokens[0].
                        key = mTokens[position - index - 1]
                        break
                    }
                    index = lastIndex
                }
                key ?: throw RuntimeException("Something went wrong while getting item")
            } else {
                // Otherwise return the ITEM of the position
                tokens[position]
            }

            (holder as TokenViewHolder<ChargeKeyItem>).bind(key)

        }
    }

    /**
     * Create and return ViewHolder for a view
     *
     * @param parent: The ViewGroup into which the new View will be added
     * @param viewType: The view type of the new View
     * @return ViewHolder: A view holder for a layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM builds a header holder.
        return when (viewType) {
            TYPE_ITEM -> {
                val mTokenBinding: TitleBinding2 = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.garage_coverage_idtoken_id_cell, parent, false
                )
                TokenItemViewHolder(mTokenBinding)
            }
            else -> {
                val mTokenBinding: ChargeKeyHeaderBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.charging_key_header_item,
                    parent,
                    false
                )
                HeaderViewHolder(mTokenBinding)
            }
        }
    }

    // Provides a reference to the views for each data item in the RecyclerView
    abstract inner class TokenViewHolder<T : ChargeKeyItem>(viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root) {
        abstract fun bind(item: T)

    }

    // Provides a reference to the views for each data item in the RecyclerView
    inner class TokenItemViewHolder(val binding: TitleBinding2) : TokenViewHolder<ChargeKeyItem>
        (binding) {
        override fun bind(item: ChargeKeyItem) {
            // Throws ClassCastException if the row's data is not a TokenItem.
            item as TokenItem
            binding.setTitle(item.externalId)
        }
    }

    // Provides a reference to the views for each data item in the RecyclerView
    inner class HeaderViewHolder(val binding: ChargeKeyHeaderBinding) : TokenViewHolder<ChargeKeyItem>
        (binding) {
        override fun bind(item: ChargeKeyItem) {
            // Throws ClassCastException if the row's data is not a ChargeKeyHeader.
            item as ChargeKeyHeader
            binding.header = item
        }

    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_HEADER = 1
    }
}
