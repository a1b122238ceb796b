/*
 * RecyclerView adapter that shows items as data-bound settings_installation_row rows. Each created
 * row's binding gets the shared view model once, and each bind only swaps in the item at that
 * position.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InstallationItemBinding3
import dk.ixvovo.app.R
import dk.ixvovo.bright.settings.model.SettingsInstallationItem
import java.util.ArrayList

internal class InstallationAdapter(val viewModel: SettingsViewModel2) :
    RecyclerView.Adapter<InstallationAdapter.InstallationViewHolder>() {

    /**
     * Nothing in this adapter calls a notify method, so whoever changes or replaces this list must
     * notify the adapter afterwards.
     */
    var items = ArrayList<SettingsInstallationItem>()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: InstallationViewHolder, position: Int) {
        holder.binding.setItem(this.items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstallationViewHolder {
        // attachToParent is false because RecyclerView adds the row itself. The null binding
        // component means the default one is used.
        val binder =
            DataBindingUtil.inflate<InstallationItemBinding3>(
                LayoutInflater.from(parent.context),
                R.layout.settings_installation_row,
                parent,
                false,
                null
            )
        binder.setViewModel(this.viewModel)
        return InstallationViewHolder(binder)
    }

    internal class InstallationViewHolder(
        val binding: InstallationItemBinding3
    ) : RecyclerView.ViewHolder(binding.root)
}
