/*
 * Binds a month graph layout by mapping its views once and handing the container plus five month
 * labels to ContentFrameBinding. After that, only a dirty flag is tracked. invalidateAll marks the
 * binding dirty and requests a rebind, executeBindings clears the flag without touching any view,
 * and hasPendingBindings reports whether the flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class GraphMonthBinding extends ContentFrameBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0, which is cast
     * below to the root ConstraintLayout, has no id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.graph_container, 1);
        sViewsWithIds.put(dk.ixvovo.app.R.id.month_1, 2);
        sViewsWithIds.put(dk.ixvovo.app.R.id.month_2, 3);
        sViewsWithIds.put(dk.ixvovo.app.R.id.month_3, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.month_4, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.month_last, 6);
    }

    public GraphMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the slot count: the root at 0 plus the six ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Views are mapped once and handed on, since the super constructor needs them
    private GraphMonthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the super constructor in the order 6, 5, 2, 4, 3, which is month_last first,
        // then month_4, month_1, month_3 and month_2. All five are TextView, so a reordered list
        // still compiles and moves labels to different parameters.
        super(bindingComponent, root, (FrameLayout) bindings[1],
            (TextView) bindings[6],
            (TextView) bindings[5],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag key, which DataBindingUtil.getBinding uses
        // to find the binding from its root view.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Marks the new binding dirty so that a first bind pass is requested.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This write is guarded by the same lock on this as the reads and clears below, so
                // a flag set on one thread is seen by the others.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Starts with every bit set. The initializer runs after the super constructor returns, so the
     * constructor's later invalidateAll narrows the value to 1, and hasPendingBindings stays true
     * until executeBindings writes 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
