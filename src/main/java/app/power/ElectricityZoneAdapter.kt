/*
 * Lists electricity zones as data-bound rows on top of BindingListAdapter and reports the zone of
 * a tapped row to the onItemSelected callback given at construction. Each ElectricityZoneItem
 * carries an ElectricityZone enum value as its id, which supplies both the stable item id and the
 * value passed to the callback. createBinding and onCreateViewHolder share inflateBinding, so rows
 * built along either path use the same layout.
 */
package app.power

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.consumption.BindingListAdapter
import app.consumption.BindingViewHolder
import app.databinding.ElectricityZoneBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.ElectricityZoneItem

class ElectricityZoneAdapter(
    @JvmField val onItemSelected: (ElectricityZone) -> Unit
) : BindingListAdapter<ElectricityZoneItem, ElectricityZoneBinding>() {

    var selectedIndex: Int = RecyclerView.NO_POSITION

    // Also handed to every view holder
    override fun getLayoutId(): Int = 36

    override fun getItemId(position: Int): Long {
        // Each enum constant has its own ordinal, so ids stay distinct as long as each zone
        // appears only once in the list. Two items with the same zone would share an id.
        return currentList[position].id.ordinal.toLong()
    }

    /**
     * This is the inflation hook of the base class. It builds the same binding that
     * onCreateViewHolder uses.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup, viewType: Int): ElectricityZoneBinding {
        return inflateBinding(inflater, group)
    }

    private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): ElectricityZoneBinding {
        return DataBindingUtil.inflate(inflater, R.layout.electricity_zone_item_layout, parent, false)
    }

    /**
     * Overridden so rows are created as ElectricityZoneViewHolder, which attaches the click
     * listener. A plain base holder would not have it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ElectricityZoneViewHolder(inflateBinding(LayoutInflater.from(parent.context), parent))
    }

    /**
     * It is an inner class so it can reach the adapter's onItemSelected and getLayoutId. The
     * listener is attached once per holder, not on every bind.
     */
    inner class ElectricityZoneViewHolder(binding: ElectricityZoneBinding) : BindingViewHolder<ElectricityZoneItem, ElectricityZoneBinding>(binding, getLayoutId()) {
        init {
            // The item is read from the binding at click time, so a rebound row reports its current item.
            binding.mLayout.setOnClickListener { binding.mItem?.let { onItemSelected(it.id) } }
        }
    }

}
