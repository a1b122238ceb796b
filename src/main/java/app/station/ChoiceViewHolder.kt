/*
 * RecyclerView holder that keeps the FrameItemBinding of its row view.
 */
package app.station

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameItemBinding

class ChoiceViewHolder(val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root)
