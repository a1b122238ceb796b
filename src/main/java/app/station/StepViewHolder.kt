/*
 * RecyclerView holder that keeps the ActionBinding of its row view.
 */
package app.station

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionBinding

class StepViewHolder(val binding: ActionBinding) : RecyclerView.ViewHolder(binding.root)
