/*
 * Binds an optional title and a list of tokens to a vertical layout holding a title view and a
 * RecyclerView. setTitle and setTokens store the value, set dirty bit 0x1 or 0x2 and request a
 * rebind. executeBindings then takes and clears the flags under the lock and updates only the
 * views whose bits are set. Bit 0x4, set by invalidateAll, is in both masks and forces a full
 * bind. The RecyclerView's adapter must already be a TokenAdapter when a non-null list arrives,
 * because the bind casts it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.core2.setVisibleOrGone
import app.garage.TokenAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.ChargeKeyHeader
import dk.ixvovo.bright.garage.model.TokenItem

class ChargingKeysBinding private constructor(bindingComponent: DataBindingComponent, root: View, os: Array<Any?>) : TokenListBinding(bindingComponent, root, os[1] as TextView, os[2] as RecyclerView) {

    constructor(bindingComponent: DataBindingComponent, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds))

    val rootLayout: LinearLayout
    /**
     * Starts at -1 so every bit counts as dirty before the first bind; every read and write
     * happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    override fun setTokens(value: List<TokenItem>?) {
            mTokens = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2
            }
            notifyPropertyChanged(11)
            requestRebind()
        }

    override fun setTitle(value: String?) {
            mTitle = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1
            }
            notifyPropertyChanged(20)
            requestRebind()
        }

    override fun D(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Dispatches by variable id, 20 for the title and 11 for the tokens; any other id returns
     * false and stores nothing.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            20 == variableId -> setTitle(value as String?)
            11 == variableId -> setTokens(value as List<TokenItem>?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        var mOldTitle: Boolean
        var mOldTokens: Boolean
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val title = mTitle
        val tokens = mTokens

        // True for a null or non-empty title, so only an empty string hides the view: "" gives
        // isEmpty true, so title2 is false and the title is gone.
        val title2 = !(title?.isEmpty() ?: false)
        if (dirtyFlags.and(0x5) != 0L) {
            mOldTitle = title2
        } else {
            mOldTitle = false
        }
        val tokens2 = tokens?.size ?: 0
        val f: Boolean
        var padding = 0f
        // On a token change or a full invalidate, a non-empty list shows the RecyclerView with no
        // bottom padding; a null or empty list hides it and pads the bottom with the dimension
        // resource instead.
        if (dirtyFlags.and(0x6) != 0L) {
            f = tokens2 > 0
            if (dirtyFlags.and(0x6) != 0L) {
                dirtyFlags = if (f) {
                    dirtyFlags or 0x10
                } else {
                    dirtyFlags or 8
                }
            }
            mOldTokens = f
            padding = if (mOldTokens) {
                0.0f
            } else {
                rootLayout.resources.getDimension(R.dimen.unit_0x75)
            }
        } else {
            f = false
            mOldTokens = false
        }
        // Rounds half up to whole pixels, e.g. 2.6 gives 3 and 0.3 gives 0.
        val roundedPadding = (padding + 0.5f).toInt()
        if (dirtyFlags.and(0x5) != 0L) {
            titleView.setVisibleOrGone(mOldTitle)
            TextViewBindingAdapter.setText(titleView, title)
        }
        if (dirtyFlags.and(0x6) != 0L) {
            tokenList.setVisibleOrGone(mOldTokens)
            if (tokens != null) {
                val adapter = tokenList.adapter as TokenAdapter
                // A LinkedHashMap keeps the groups in the order their keys first appear; items go
                // in one group when their ChargeKeyHeader keys are equal.
                val tokensByKey = LinkedHashMap<ChargeKeyHeader, MutableList<TokenItem>>()
                for (item in tokens) {
                    val subscriptionText = item.subscriptionText ?: ""
                    val key = ChargeKeyHeader(subscriptionText)
                    val values = tokensByKey.getOrPut(key) { ArrayList() }
                    values.add(item)
                }
                adapter.tokensByKey = tokensByKey
                adapter.tokens = tokens
                adapter.notifyDataSetChanged()
            }
            // A non-zero padding that rounds to zero still gets one pixel
            val paddingBottom = if (roundedPadding != 0) {
                roundedPadding
            } else if (padding == 0f) {
                0
            } else if (padding > 0f) {
                1
            } else {
                -1
            }
            rootLayout.setPadding(rootLayout.paddingLeft, rootLayout.paddingTop, rootLayout.paddingRight, paddingBottom)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only 0x4, which both masks in executeBindings contain, so the next pass rebinds
            // the title and the tokens alike.
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * mapBindings filled four slots: 0 is the root layout, 1 and 2 the title and list passed to
     * the base constructor, and 3 the header. Tagging the root with this binding lets it be found
     * from the view, and invalidateAll schedules the first full bind.
     */
    init {
        val headerView = os[3] as TextView
        titleView.setTag(null)
        tokenList.setTag(null)
        this.rootLayout = os[0] as LinearLayout
        this.rootLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.charging_keys_header, 3)
        }
    }
}
