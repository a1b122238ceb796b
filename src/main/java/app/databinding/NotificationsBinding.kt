/*
 * Binds the notificationItems list of a SettingsViewModel2, held in mViewModel, to the
 * NotificationListAdapter of a RecyclerView. setViewModel marks dirty bit 0x2 and requests a
 * rebind, and so does invalidateAll with 0x4. A change reported by the registered list arrives
 * through onFieldChange and sets 0x1. executeBindings snapshots and clears these bits under the
 * lock. It then registers the model's current list in slot 0 and copies its contents into the
 * adapter, so the adapter holds a copy of the list.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.app.BR
import dk.ixvovo.app.R
import settings.NotificationListAdapter
import settings.SettingsViewModel2

/**
 * Slots 0 and 1 from mapBindings must be the ConstraintLayout and the RecyclerView, or these casts
 * throw.
 */
class NotificationsBinding private constructor(bindingComponent: DataBindingComponent, root: View,
                                               bindings: Array<Any?>
) : RecyclerListBinding(root, bindings[0] as ConstraintLayout, bindings[1] as RecyclerView, bindingComponent) {
    /**
     * -1 means all bits are dirty, so a pending rebind is reported until executeBindings first
     * runs.
     */
    var dirtyFlags: Long = -1L

    init {
        bindings[2] as TextView?
        rootLayout.tag = null
        recyclerView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Only slot 0, the notifications list registered in executeBindings, is handled
                // here.
                return onChangeViewModelNotifications(`object` as ObservableList<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelNotifications(viewModelNotifications: ObservableList<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                        // Any change to the list, whatever it is, marks bit 0x1 for a full recopy
                        // on the next pass.
                        dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
                // Variable id 86 is the only one this binding accepts; other ids report false.
                86 -> {
                    setViewModel(variable as SettingsViewModel2?)
                }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: SettingsViewModel2?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(86)
        super.requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            // Taking and zeroing the flags together inside the lock keeps a concurrent
            // setViewModel from being lost; its bit survives for the next pass.
            this.dirtyFlags = 0
        }
        var ViewModel  = this.mViewModel
        // For example, a list change gives flags 0x1, and 0x1 and 0x7 is nonzero, so the list is
        // read again and re-registered.
        var kotlinxAndroidExtensionsCheck10  = (dirtyFlags) and (0x7L)
        val viewModelNotifications = if (kotlinxAndroidExtensionsCheck10 != 0L) {
                // read ViewModel.notifications
                val notifications = ViewModel?.notificationItems
            // Slot 0 follows whichever list the current model returns; with no model it is
            // registered as null.
            updateRegistration(0, notifications)
                notifications
        } else {
            null
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            val view = recyclerView
            // When there is no list, the adapter keeps what it showed before.
            if (viewModelNotifications != null) {
                // The adapter is expected to be a NotificationListAdapter already; the list is
                // copied item by item and the whole view is refreshed.
                val adapter = view?.adapter as NotificationListAdapter
                adapter.items.clear()
                adapter.items.addAll(viewModelNotifications)
                adapter.notifyDataSetChanged()
            }
        }
    }
    override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                    if (dirtyFlags != 0L) {
                        return true
                    }
            }
            return false
    }

    override fun invalidateAll(): Unit {
            synchronized(this) {
                    // Overwrites any pending bits with 0x4, which is still inside the 0x7 mask, so
                    // the next pass rebinds fully.
                    dirtyFlags = 0x4L
            }
            super.requestRebind()
    }
    companion object {
        val sViewsWithIds: SparseIntArray
        init {
                val viewIndexes = SparseIntArray()
                viewIndexes.put(R.id.notifications_header, 2)
                sViewsWithIds = viewIndexes
        }
    }
    /**
     * Three views are mapped, and the notifications_header view is placed at index 2 through
     * sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : 
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))
}
