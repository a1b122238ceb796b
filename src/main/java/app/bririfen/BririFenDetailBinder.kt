package app.bririfen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.consumption.BindingListAdapter
import app.databinding.QuadTextBinding

/**
 * Binds each SubscriptionDetail to the four-text layout. Its view type equals
 * BririFenItemBinder's.
 */
class BririFenDetailBinder :
    BindingListAdapter<SubscriptionDetail, ViewDataBinding>() {
    override fun getLayoutId(): Int = 36
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding  {
        return QuadTextBinding.inflate(inflater, parent, false)
    }
}
