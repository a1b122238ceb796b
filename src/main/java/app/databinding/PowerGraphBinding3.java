/*
 * Binds an Integer index and a Boolean visible flag to a PowerGraph, so the graph highlights that
 * index and scrolls to it. The setters record bits 1 and 2 in mDirtyFlags and request a rebind.
 * executeBindings applies the index at once when the graph is attached and laid out, and otherwise
 * hands both values to a HighlightOnLayoutListener.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.app.R;
import dk.ixvovo.bright.graph.power.PowerGraph;

import app.power.HighlightOnLayoutListener;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;

public final class PowerGraphBinding3 extends PowerGraphBinding2 {
    /**
     * Bit 1 marks index, bit 2 marks visible and bit 4 marks a full invalidation. -1 keeps
     * everything dirty until the constructor's invalidateAll sets 4.
     */
    public long mDirtyFlags = -1;

    public PowerGraphBinding3(DataBindingComponent comp, View rootView) {
        this(comp, rootView, ViewDataBinding.mapBindings(comp, rootView, 2, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null));
    }

    private PowerGraphBinding3(DataBindingComponent comp, View rootView, Object[] bindings) {
        super(comp, rootView, (PowerGraph) bindings[1], (ConstraintLayout) bindings[0]);
        this.graph.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long j3;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            j3 = 0;
            this.mDirtyFlags = 0;
        }
        boolean animate = false;
        Integer indexValue = this.mIndex;
        Boolean visibleValue = this.mVisible;
        // Any of the three bits triggers the same work, since the index and the animation flag are
        // applied together.
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            // A null visible flag unboxes to false, so the scroll is not animated.
            animate = ViewDataBinding.safeUnbox(visibleValue);
        }
        if (changedFlags != 0) {
            PowerGraph powerGraph = this.graph;
            Intrinsics.checkNotNullParameter(powerGraph, "powerGraph");
            // The graph is updated directly only when it is attached and has no layout pending;
            // otherwise the same index and flag are applied by the listener.
            if (ViewCompat.isAttachedToWindow(powerGraph) && !powerGraph.isLayoutRequested()) {
                Integer visibleIndex = powerGraph.getHighlightedIndex();
                powerGraph.setHighlightedIndex(indexValue);
                boolean indexUpdated = !Intrinsics.areEqual((Object) visibleIndex, (Object) indexValue);
                // The scroll duration is 300 when animating and 0 otherwise. For example, with
                // visible true, old index 2 and new index 5, the graph scrolls to 5 over 300. When
                // the new index equals the old one the highlight is still set, but no scroll
                // happens.
                if (animate) {
                    j3 = 300;
                }
                if (indexUpdated) {
                    powerGraph.scrollToIndex(indexValue, true, j3);
                }
            } else {
                powerGraph.addOnLayoutChangeListener(new HighlightOnLayoutListener(powerGraph, indexValue, animate));
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // This binding registers no observables, so no field change can mark it dirty.
        return false;
    }

    @Override
    public final void setIndex(Integer Index) {
        this.mIndex = Index;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public final void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * 65 is the id of index and 63 the id of visible; any other id returns false and the value is
     * ignored.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean returnValue;
        if (65 == variableId) {
            setIndex((Integer) variable);
        } else if (63 != variableId) {
            returnValue = false;
            return returnValue;
        } else {
            setVisible((Boolean) variable);
        }
        returnValue = true;
        return returnValue;
    }
}
