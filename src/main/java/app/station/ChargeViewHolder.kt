/*
 * RecyclerView holder that keeps the FrameContainerBinding of its row view.
 */
package app.station

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameContainerBinding

class ChargeViewHolder(val binding: FrameContainerBinding) : RecyclerView.ViewHolder(binding.root)
