/*
 * Binds the quadrant graph layout by locating its container and quadrant views once; there are no
 * variables or observables, so nothing else is bound. Dirty flags still track whether a pass is
 * pending, so hasPendingBindings and invalidateAll work with the library's rebind scheduling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GraphBindingImpl extends GraphBinding2 {

    public long dirtyFlags = -1;
    /**
     * Six ids map to slots 1 to 6; slot 0 is the root ConstraintLayout, found through its tag.
     */
    public static final SparseIntArray sIdToViewMap;

    static {
        sIdToViewMap = new SparseIntArray();
        sIdToViewMap.put(dk.ixvovo.app.R.id.graph_container, 1);
        sIdToViewMap.put(dk.ixvovo.app.R.id.q1, 2);
        sIdToViewMap.put(dk.ixvovo.app.R.id.q2, 3);
        sIdToViewMap.put(dk.ixvovo.app.R.id.q3, 4);
        sIdToViewMap.put(dk.ixvovo.app.R.id.q4, 5);
        sIdToViewMap.put(dk.ixvovo.app.R.id.q_dummy, 6);
    }

    public GraphBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 slots cover the root plus the six mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, GraphBindingImpl.sIdToViewMap));
    }

    // Receives the views found by mapBindings so they are looked up only once
    private GraphBindingImpl(DataBindingComponent bindingComponent, View view, Object[] arr) {
        // q_dummy in slot 6 is located but not handed to the parent, so it has no field.
        super(bindingComponent, view, ((FrameLayout)arr[1]), ((TextView)arr[2]), ((TextView)arr[3]), ((TextView)arr[4]), ((TextView)arr[5]));
        ((ConstraintLayout)arr[0]).setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object object0) {
    	return true;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, a pass only marks the binding as settled.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it stays set until executeBindings runs.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
