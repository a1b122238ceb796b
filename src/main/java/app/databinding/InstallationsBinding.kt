/*
 * Copies the installations of a SettingsViewModel2 into the InstallationAdapter of a RecyclerView
 * and keeps them in step. Three dirty bits record what changed: 0x1 when the observed
 * installations field reports a change, 0x2 when setList stores a new model, and 0x4 on
 * invalidateAll. Each of these paths requests a rebind. executeBindings then takes and clears the
 * bits under the lock, reads the field's current value and re-registers the field in slot 0. That
 * registration is what routes later changes back through onFieldChange.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.app.BR
import dk.ixvovo.app.R
import settings.InstallationAdapter
import settings.SettingsViewModel2

/**
 * The casts take slot 0 as the ConstraintLayout and slot 1 as the RecyclerView, so a layout that
 * maps other view types there throws ClassCastException here.
 */
class InstallationsBinding private constructor(bindingComponent: DataBindingComponent, root: View,
                                               bindings: Array<Any?>
) : RecyclerLayoutBinding(root, bindings[0] as ConstraintLayout, bindings[1] as RecyclerView, bindingComponent) {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings; the flags are only changed inside synchronized(this).
     */
    var dirtyFlags: Long = -1L

    init {
        bindings[2] as TextView?
        container.tag = null
        recyclerView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Slot 0 is the installations field registered in executeBindings; any other slot
                // reports no change.
                return onChangeList(`object` as ObservableField<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeList(listState: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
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
                // Only variable id 86 is accepted; any other id returns false.
                86 -> {
                    setList(variable as SettingsViewModel2?)
                }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setList(List: SettingsViewModel2?) {
        this.mListState = List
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
            // Because the flags are cleared inside the lock, a change that arrives later in this
            // pass sets fresh bits and is handled on the next pass instead of being lost.
            this.dirtyFlags = 0
        }
        var list  = this.mListState
        // For example, after setList the flags are 0x2, and 0x2 and 0x7 is 0x2, so the field is
        // read and registered again.
        var kotlinxAndroidExtensionsCheck10  = (dirtyFlags) and (0x7L)
        val listState = if (kotlinxAndroidExtensionsCheck10 != 0L) {
                // read list.installations
                val listListInstallations = list?.installations
            // Registering on every read moves observation to the current model's field; a null
            // model registers null.
            updateRegistration(0, listListInstallations)


                // read list.installations.get()
                listListInstallations?.get()
        } else {
            null
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            val view = recyclerView
            // A null model or a field holding null leaves the adapter's earlier items untouched.
            if (listState != null) {
                // The adapter must already be an InstallationAdapter before bindings run; its
                // items are replaced wholesale and the whole list is redrawn.
                val adapter = view?.adapter as InstallationAdapter
                adapter.items.clear()
                adapter.items.addAll(listState)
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
                    // This assigns instead of ORing, so a pending 0x1 or 0x2 is dropped; 0x4 alone
                    // still passes the 0x7 check and rebinds everything.
                    dirtyFlags = 0x4L
            }
            super.requestRebind()
    }
    companion object {
        val sViewsWithIds: SparseIntArray
        init {
                val viewIndexes = SparseIntArray()
                viewIndexes.put(R.id.installations_title, 2)
                sViewsWithIds = viewIndexes
        }
    }
    /**
     * mapBindings collects three views, and sViewsWithIds places the installations_title view at
     * index 2.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : 
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))
}
