package app.bririfen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.consumption.BindingListAdapter
import app.databinding.TwoTextBinding2

class BririFenItemBinder :
    BindingListAdapter<BririFenItem, ViewDataBinding>() {
    /**
     * Uses the same view type value as BririFenDetailBinder. Rows inflate the two-text
     * layout.
     */
    override fun getLayoutId(): Int = 36
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewDataBinding {
        return TwoTextBinding2.inflate(inflater, parent, false)
    }
}
