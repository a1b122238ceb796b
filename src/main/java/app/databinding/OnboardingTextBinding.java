/*
 * Holds a title text view and a body text view from a static onboarding layout and binds no data
 * to them. x() marks the binding dirty, q() reports that state, and i() only clears the flag, so
 * this binding never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class OnboardingTextBinding extends TwoTextBinding {

    /**
     * Slots 1 to 4 come from view ids; the constructor passes slot 4 as the first text view and
     * slot 3 as the second, five slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.guideline, 1);
        sViewsWithIds.put(dk.ixvovo.app.R.id.text_layout, 2);
        sViewsWithIds.put(dk.ixvovo.app.R.id.onboarding_title_view, 3);
        sViewsWithIds.put(dk.ixvovo.app.R.id.onboarding_text_view, 4);
    }

    public long mDirtyFlags = -1L;

    public OnboardingTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private OnboardingTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }
    @Override
    public final void i() {
        // With no variables or observables there is nothing to apply; clearing the flag makes q()
        // return false until x() runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        I();
    }
}
