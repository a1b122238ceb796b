/*
 * Shows or hides a progress overlay from a nullable Boolean flag. When the flag changes,
 * executeBindings animates the root layout's visibility and applies a shimmer effect to three
 * divider views using the same flag. No observable fields are watched, so only setEnabled or
 * invalidateAll start a new pass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.station.ScanViewBindings;
import app.ui.effects.ShimmerEffectsKt;

public final class ProgressOverlayBinding extends ToggleBinding4 {

    public final ConstraintLayout rootView;
    /**
     * Dirty bits: 1 flag replaced, 2 full rebind; mask 3 in executeBindings covers both.
     */
    public long dirtyFlags;

    public ProgressOverlayBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, all tagged views: the root at 0 and the three dividers at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (View) bindings[1], (View) bindings[2], (View) bindings[3]);
        this.dirtyFlags = -1;
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so a setEnabled call during the pass sets a bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isEnabled = this.mEnabled;
        if ((dirtyFlags & 3) != 0) {
            // The flag is passed through as is, including null, to both the visibility animation
            // and the three shimmer calls.
            ScanViewBindings.animateVisibility(this.rootView, isEnabled, null, null, 0, 400);
            ShimmerEffectsKt.applyShimmer(this.firstDivider, isEnabled, 0.0f);
            ShimmerEffectsKt.applyShimmer(this.secondDivider, isEnabled, 0.0f);
            ShimmerEffectsKt.applyShimmer(this.thirdDivider, isEnabled, 0.0f);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside mask 3, so the first pass runs even before any flag is set, with
            // mEnabled still null.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 32 is the only accepted variable id; it routes to setEnabled.
        if (32 != variableId) {
            return false;
        }
        setEnabled((Boolean) variable);
        return true;
    }

    @Override // app.databinding.ToggleBinding4
    public final void setEnabled(Boolean bool) {
        this.mEnabled = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        // There are no observed fields, so no field change ever marks this binding dirty.
        return false;
    }
}
