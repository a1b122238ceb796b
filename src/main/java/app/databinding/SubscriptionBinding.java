/*
 * Binds a subscription selector layout that has no bound values: the only state is a dirty flag
 * that x sets to 2 and i clears. T reports variable 86 as handled and D never marks a change, so i
 * writes nothing to views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import dk.ixvovo.app.R;
import app.content.SubscriptionSelectorState;

public final class SubscriptionBinding extends EmptyListBinding {
    /**
     * Maps three view ids to positions 1 to 3; with the root at position 0, that gives the count
     * of 4 passed to C.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        SubscriptionBinding.sViewsWithIds.put(R.id.selector_title, 1);
        SubscriptionBinding.sViewsWithIds.put(R.id.subscription_recycler_view, 2);
        SubscriptionBinding.sViewsWithIds.put(R.id.dragger, 3);
    }

    public SubscriptionBinding(final androidx.databinding.DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.C(component, view, 4, null, SubscriptionBinding.sViewsWithIds));
    }

    // array holds the layout's views, indexed by binding position
    private SubscriptionBinding(final androidx.databinding.DataBindingComponent component, final View view, final Object[] array) {
        // Position 2 is the recycler view passed up; the root at position 0 has its tag cleared
        // before this binding is stored on view.
        super(component, view, (RecyclerView)array[2]);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.x();
    }
    
    /**
     * Returns true only for id 86; another object type passed with that id makes the cast throw.
     */
    @Override
    public final boolean T(final int n, final Object o) {
        boolean b;
        if (86 == n) {
            final SubscriptionSelectorState subscriptionSelectorState = (SubscriptionSelectorState)o;
            b = true;
        } else {
            b = false;
        }
        return b;
    }
    
    @Override
    public final void refresh() {
    }
    
    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    /**
     * True from a call to x until the next pass in i clears the flag.
     */
    @Override
    public final boolean q() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void x() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.I();
    }
    
    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
