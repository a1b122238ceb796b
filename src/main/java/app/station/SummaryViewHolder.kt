/*
 * RecyclerView holder that keeps the UserBinding of its row view.
 */
package app.station

import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserBinding

class SummaryViewHolder(val binding: UserBinding) : RecyclerView.ViewHolder(binding.root)
