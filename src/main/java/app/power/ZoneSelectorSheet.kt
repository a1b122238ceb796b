/*
 * Backs the zone picker sheet: it lists every ElectricityZone with its localized name in an
 * adapter and keeps the highlighted row and an icon LiveData in step with the chosen zone. While
 * active it observes the repository's zone, and taps in the adapter feed the same setSelectedZone
 * path. activate and deactivate must be called in pairs so the forever observer is removed.
 */
package app.power

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dialog.BaseViewModel
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.ElectricityZoneItem
import org.koin.core.component.get

class ZoneSelectorSheet : BaseViewModel() {

    private val contextLazy by lazy { get<Context>() }

    val repositoryLazy by lazy { get<PowerRepository>() }

    private val selectedIcon = MutableLiveData<Int>()

    val adapter = ElectricityZoneAdapter(::setSelectedZone)

    val selectedIconData: LiveData<Int> = selectedIcon

    private val zonesObserver = Observer<ElectricityZone> { zone ->

        setSelectedZone(zone)
    }

    init {

        adapter.setHasStableIds(true)

        adapter.submitList(ElectricityZone.values().map { zone ->

            ElectricityZoneItem(zone, contextLazy.getString(zone.stringRes))
        })
    }

    override fun activate() {

        super.activate()

        repositoryLazy.zone.observeForever(zonesObserver)
    }

    override fun deactivate() {

        super.deactivate()

        repositoryLazy.zone.removeObserver(zonesObserver)
    }

    var listener: Listener? = null

    fun setSelectedZone(zone: ElectricityZone?) {

        // A missing zone (the repository has none yet) changes nothing.
        if (zone == null) return

        selectedIcon.value = (zone.drawableRes)

        val previousPosition = adapter.selectedIndex

        val newPosition = adapter.currentList.indexOfFirst { item ->

            item.id == zone
        }

        // Only the old and new rows are flipped and notified. For example, moving from 0 to 2
        // clears item 0, sets item 2 and redraws both. A zone that is not in the list gives index
        // -1, where getOrNull yields null, so no flag is set.
        if (previousPosition != newPosition) {

            adapter.selectedIndex = newPosition

            adapter.currentList.getOrNull(previousPosition)?.isSelected = false

            adapter.notifyItemChanged(previousPosition)

            adapter.currentList.getOrNull(newPosition)?.isSelected = true

            adapter.notifyItemChanged(newPosition)
        }
    }

    interface Listener {

        fun onConfirm()

        fun onCancel()
    }
}
