/*
 * Abstract data binding base for the consumption filter list item. It holds a RecyclerView, the
 * nested ChargeStatusBinding of an included layout, the root ConstraintLayout and a
 * ConsumptionFilterListItem state field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consumption.ConsumptionFilterListItem;

public abstract class RecyclerContentBinding extends ViewDataBinding {
    public static final int sNoIds = 0;
    public final ConstraintLayout mContainer;
    /**
     * Public and non-final, never set here, and this class declares no setter for it.
     */
    public ConsumptionFilterListItem mAdapterState;
    public final RecyclerView recyclerView;
    public final ChargeStatusBinding statusBinding;

    public RecyclerContentBinding(Object obj, View view, RecyclerView recyclerView, ChargeStatusBinding chargeStatusBinding,
                                  ConstraintLayout constraintLayout) {
        // Two observable field slots are reserved for a subclass.
        super(obj, view, 2);
        this.recyclerView = recyclerView;
        this.statusBinding = chargeStatusBinding;
        this.mContainer = constraintLayout;
    }

    /** Inflates consumption_filter_list_item into its generated binding. */
    public static RecyclerContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_filter_list_item, root, attachToRoot);
    }
}
