/*
 * Binds a layout that may have several root views, with no variables and no observed fields. The
 * constructor scans every root into one shared three-slot array, tags each root with this binding
 * and schedules a single pass. That pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.app.R;

public final class PhaseButtonBinding extends ImageLabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_icon, 1);
        sViewsWithIds.put(R.id.button_text_view, 2);
    }

    public PhaseButtonBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapRoots(bindingComponent, root));
    }

    /**
     * Slots: 0 container layout, 1 icon, 2 text view, the last two found by id. All roots fill the
     * same array.
     */
    private static Object[] mapRoots(DataBindingComponent bindingComponent, View[] root) {
        SparseIntArray viewsWithIds = sViewsWithIds;
        Object[] bindings = new Object[3];
        for (int i = 0; i < root.length; i++) {
            ViewDataBinding.mapBindings(bindingComponent, root[i], bindings, null, viewsWithIds, true);
        }
        return bindings;
    }

    private PhaseButtonBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] is taken as the root view, so an empty root array throws here.
        super(root[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , bindingComponent
        );
        this.dirtyFlags = -1L;
        this.containerLayout.setTag(null);
        // Every root, not only the first, carries this binding under R.id.dataBinding.
        for (View view : root) {
            view.setTag(R.id.dataBinding, this);
        }
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int var, final Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the bits, which makes hasPendingBindings false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
