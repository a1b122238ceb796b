/*
 * Forwards a selected subscription item to the listener, dropping it when none is set.
 */
package app.content

import dialog.BaseViewModel
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem

class SubscriptionSelectorState : BaseViewModel() {

    /**
     * Reading this before the dialog assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SubscriptionSelectorAdapter

    var listener: OnSubscriptionSelectedListener? = null

    fun onItemSelected(item: SubscriptionSelectorItem) {
        listener?.onSubscriptionSelected(item)
    }

    fun interface OnSubscriptionSelectedListener {
        fun onSubscriptionSelected(item: SubscriptionSelectorItem)
    }
}
