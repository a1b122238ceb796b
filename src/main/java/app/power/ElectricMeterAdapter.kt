/*
 * Shows ElectricMeterSimple items in a RecyclerView, one data-bound row per meter. Lists given to
 * submitList are diffed by ElectricMeterDiffCallback, which matches rows by meter id and rebinds a
 * row only when the item no longer equals its old value.
 */
package app.power

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ElectricMeterBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.ElectricMeterSimple

class ElectricMeterAdapter(
) : ListAdapter<ElectricMeterSimple, RecyclerView.ViewHolder>(ElectricMeterDiffCallback()) {

    /**
     * The id is hashed into a Long. RecyclerView uses this only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ElectricMeterViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.power_consumption_electric_meter_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let {
            (holder as ElectricMeterViewHolder).binding.setMeter(it)
            holder.binding.executePendingBindings()
        }
    }

    class ElectricMeterViewHolder(val binding: ElectricMeterBinding) : RecyclerView.ViewHolder(binding.root)


    class ElectricMeterDiffCallback : DiffUtil.ItemCallback<ElectricMeterSimple>() {
        override fun areItemsTheSame(oldItem: ElectricMeterSimple, newItem: ElectricMeterSimple): Boolean {
            // Equal ids mark the same meter, so the row is kept and at most rebound rather than
            // removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ElectricMeterSimple, newItem: ElectricMeterSimple): Boolean {
            // This relies on ElectricMeterSimple's equals: a matched row is redrawn only when
            // equals reports a difference.
            return oldItem == newItem

        }

    }

}
