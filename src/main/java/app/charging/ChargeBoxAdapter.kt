/*
 * Shows a fixed list of charge box items in a RecyclerView: each row inflates a ChargeBoxBinding
 * and shows its item's icon.
 */
package app.charging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.bright.io.model.ChargeBoxItem
import app.databinding.ChargeBoxBinding

class ChargeBoxAdapter(private val chargeBoxList: List<ChargeBoxItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ChargeBoxViewHolder(val binding: ChargeBoxBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = chargeBoxList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast holds because onCreateViewHolder returns only ChargeBoxViewHolder,
        // whatever the view type.
        val chargerBox = chargeBoxList[position] as ChargeBoxItem
        (holder as ChargeBoxViewHolder).binding.chargeBox.setImageResource(chargerBox.iconRes)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params resolve against it.
        val binding = ChargeBoxBinding.inflate(inflater,
            parent, false)
        val holder = ChargeBoxViewHolder(binding)
        return holder
    }

}
