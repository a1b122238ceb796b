/*
 * Binds a header row for a consumption filter list: an included ChargeStatusBinding, the filter
 * RecyclerView and a ConstraintLayout container, all driven by a ConsumptionFilterListItem passed
 * in through setVariable. Changes from registered observables arrive through D, which sets bits in
 * mDirtyFlags. The framework then calls executeBindings, which takes and clears those bits and
 * passes the item to the included binding. When the item's at-home flag is involved, it also
 * animates the container's max height between a collapsed and an expanded size. mCallback is built
 * once in the constructor, with this binding as listener and source id 1, and is handed to the
 * animator's end listener.
 */
package app.databinding;

import android.animation.ValueAnimator;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.observers.AuthAnimatorListener;
import app.callback.ConsumptionFilterCallback;
import app.consumption.AnimatorEndListener;
import app.consumption.ConsumptionFilterListItem;
import dk.ixvovo.app.R;

public final class ConsumptionFilterListHeaderBinding extends RecyclerContentBinding implements ConsumptionFilterCallback.ConsumptionFilterListener {

    /**
     * The constructor expects slot 1 of the 3 mapped slots to be the included ChargeStatusBinding
     * and slot 2 the view registered under filter_list in sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 included header, 0x2 at-home flag, 0x4 item variable, 0x8 full invalidate; the -1
     * start value is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConsumptionFilterCallback mCallback;

    static {
        String[] includedLayouts = {"consumption_filter_list_header"};
        sIncludes.a(0, new int[]{1}, new int[]{R.layout.consumption_filter_list_header}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_list, 2);
    }

    public ConsumptionFilterListHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ConsumptionFilterListHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root container, slot 1 the included binding and slot 2 the RecyclerView
        // found by its id.
        super(bindingComponent, view, (RecyclerView) bindings[2], (ChargeStatusBinding) bindings[1], (ConstraintLayout) bindings[0]);
        // Link the included header back to this binding
        setContainedBinding(this.statusBinding);
        this.mContainer.setTag(null);
        // Tagging the root with this binding lets the data binding library find this instance
        // again from the view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ConsumptionFilterCallback(this, 1);
        // Marks everything dirty so the first executeBindings runs every branch.
        invalidateAll();
    }

    /**
     * Routes a change by local id: 0 is the included header and 1 the at-home ObservableBoolean.
     * Returning true asks for a rebind, and any other local or field id is ignored.
     */
    @Override
    public final boolean D(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeAtHeader((ChargeStatusBinding) object, fieldId);
            case 1 :
                return onChangeAdapterStateAtHomeUpdating((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAtHeader(final ChargeStatusBinding Header, final int fieldId) {
        // field id 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapterStateAtHomeUpdating(final ObservableBoolean adapterStateAtHomeUpdating, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes the next executeBindings reread the flag and reconsider the
                    // animation.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
            if (36 == variableId) {
                // Any other type fails the cast. A null item is accepted and gives the header a
                // null view model and a false at-home flag.
                this.mAdapterState = (ConsumptionFilterListItem) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(36);
                requestRebind();
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes arriving during this pass set
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;

        }
        final ConsumptionFilterListItem adapterState = mAdapterState;
        boolean adapterStateAtHomeUpdating = false;
        // Mask 0xe covers the flag, the item and a full invalidate. A header-only change (0x1)
        // skips this and only reaches executeBindingsOn below.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean adapterStateAtHomeUpdating1 = null;
            if (adapterState != null) {
                // read adapterState.atHomeUpdating
                adapterStateAtHomeUpdating1 = adapterState.getAtHomeUpdating();
            }
            // Registers the flag under local id 1 so its changes return through D. Passing null
            // drops the earlier registration, so swapping items stops observing the old flag.
            updateRegistration(1, adapterStateAtHomeUpdating1);


            if (adapterStateAtHomeUpdating1 != null) {
                // read adapterState.atHomeUpdating.b
                adapterStateAtHomeUpdating = adapterStateAtHomeUpdating1.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only an item change or a full invalidate (0xc) pushes the item to the header.
            statusBinding.setViewModel(adapterState);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            final ConstraintLayout ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation = this.mContainer;
            final ConsumptionFilterCallback Callback = mCallback;
            final boolean isAtHome = adapterStateAtHomeUpdating;
            final float elevation = ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.getResources().getDimension(R.dimen.unitx3);
            final float elevationInList = ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.getResources().getDimension(R.dimen.unit_half);
            final float elevationHeaderPerItem = ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.getResources().getDimension(R.dimen.unitx2);
            final float elevationHeaderExpanded = elevationInList + elevationHeaderPerItem;
            final RecyclerView filterList = (RecyclerView) ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.findViewById(R.id.filter_list);
            final RecyclerView.Adapter<?> filterListAdapter = filterList != null ? filterList.getAdapter() : null;
            // A missing RecyclerView, a missing adapter or an empty list all give a count of 0.
            final int recyclerViewCount = filterListAdapter != null ? filterListAdapter.getItemCount() : 0;

            // Expanded height grows with each filter row. For example, with unitx3 at 24px,
            // unit_half at 4px, unitx2 at 16px and 2 rows, it is 2 * (4 + 16) + 24 + 4 = 68, while
            // the collapsed height is 24.
            final float totalElevation = recyclerViewCount * elevationHeaderExpanded + elevation + elevationInList;

            final float elevationCollapse = elevation;
            final float elevationExpand = totalElevation;

            // Animate only while the layout still has the height the animation starts from
            if ((isAtHome && ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.getMaxHeight() == (int) elevationCollapse) ||
                (!isAtHome && ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation.getMaxHeight() == (int) elevationExpand)) {
                // Heights are truncated to int both here and in the test above, so the start value
                // equals the height that matched. At home the container grows from collapsed to
                // expanded, otherwise it shrinks back, over 300 ms. If the max height matches
                // neither size, no animator starts.
                final ValueAnimator mValueAnimator = ValueAnimator.ofInt((int) (isAtHome ? elevationCollapse : elevationExpand),
                        (int) (isAtHome ? elevationExpand : elevationCollapse)
                    );
                // The update listener receives the container and the end listener receives
                // mCallback.
                mValueAnimator.addUpdateListener(new AuthAnimatorListener(ConsumptionFilterHeaderViewAdapterAtHomeUpdatingAnimation, 1));
                mValueAnimator.setDuration(300L);
                mValueAnimator.addListener(new AnimatorEndListener(Callback));
                mValueAnimator.start();
            }
        }
        // Runs the included binding's pending work on every pass, even when no bit of this binding
        // was set.
        executeBindingsOn(statusBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its views refresh on the same pass.
        statusBinding.invalidateAll();
        requestRebind();
    }
}
