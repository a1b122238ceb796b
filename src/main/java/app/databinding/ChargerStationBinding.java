/*
 * Binds a charger-station screen: its loading image acts as a cancel button, and its root gets top
 * padding from a dimension resource. The constructor maps the views once, clears their binding
 * tags and calls invalidateAll, which sets dirty bit 2 and schedules executeBindings; that pass
 * installs the click callback and the padding. setViewModel and setVariable(86) store the
 * AnimationViewModel and set bit 1. executeBindings ignores bit 1, because onClick reads the view
 * model when the click happens. Dirty flags are read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core2.TopInsetPaddingApplier;
import app.station.AnimationViewModel;
import app.station.ChargeLottieState;
import callback.ClickCallback;
import sheet.ActionSheetHost;

public final class ChargerStationBinding extends LoadingBinding implements ClickCallback.ClickHandler {

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding pass.
     */
    public long dirtyFlags = -1;
    /**
     * Routes clicks to onClick with id 1; it is created once and reused on every pass.
     */
    public final ClickCallback callback5;
    /**
     * Maps the layout ids of views without binding tags to their slots in the array mapBindings
     * returns; slots 0 (root) and 1 (loading image) are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout3;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.spacing, 2);
        sViewsWithIds.put(dk.ixvovo.app.R.id.skies, 3);
        sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view, 4);
        sViewsWithIds.put(dk.ixvovo.app.R.id.charger_container, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.station_info_header_text, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.station_info_text, 7);
    }

    public ChargerStationBinding(DataBindingComponent bindingComponent, View view) {
        // 8 is the total slot count, covering indexes 0 through 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, ChargerStationBinding.sViewsWithIds));
    }

    // Receives the views found by mapBindings so they are looked up only once
    private ChargerStationBinding(DataBindingComponent bindingComponent, View view, Object[] arr) {
        // Slot 5 is the charger container and slot 1 the loading image, both handed to the
        // LoadingBinding constructor.
        super(bindingComponent, view, ((LinearLayout)arr[5]), ((ImageView)arr[1]));
        // Clears the binding tag that let mapBindings find this view.
        this.loadingImage.setTag(null);
        this.rootLayout3 = (ConstraintLayout)arr[0];
        this.rootLayout3.setTag(null);
        // Lets the data binding utilities find this binding from its root view later.
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.callback5 = new ClickCallback(this, 1);
        // Must run after callback5 is assigned, since the pass it schedules attaches that
        // callback.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int viewId) {
        // viewId is ignored because callback5 is the only callback; without a view model the click
        // does nothing.
        AnimationViewModel vm = this.mViewModel;
        boolean res = vm != null;
        if(res) {
            vm.state3.setValue(ChargeLottieState.CANCEL);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object0) {
        boolean flag = true;
        // 86 is the only variable id accepted; any other id returns false, so the caller knows it
        // was not handled.
        if(86 == variableId) {
            this.setViewModel(((AnimationViewModel)object0));
        }
        else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setViewModel(AnimationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 records the view-model change; executeBindings checks only bit 2, so this
            // alone changes no view.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this){
            // Because the flags are copied and cleared under the lock, a change that arrives
            // during the pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so this setup runs on the first pass and after each
        // full invalidation.
        if((dirtyFlags & 2) != 0) {
            this.loadingImage.setOnClickListener(this.callback5);
            // getDimension returns pixels as a float; the int cast below truncates it, so for
            // example 16.75 becomes a padding of 16.
            float dimensionPixelOffset = this.rootLayout3.getResources().getDimension(dk.ixvovo.app.R.dimen.unit);
            ConstraintLayout viewGroup = this.rootLayout3;
            viewGroup.setPadding(viewGroup.getPaddingLeft(), ((int)dimensionPixelOffset), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
            // Beyond the fixed padding just set, the root also gets a TopInsetPaddingApplier
            // holding the same offset, attached through this builder's apply listener.
            ActionSheetHost.Builder unit = new ActionSheetHost.Builder();
            ConstraintLayout constraintLayout = this.rootLayout3;
            unit.onApplyListener = new TopInsetPaddingApplier(constraintLayout, dimensionPixelOffset);
            unit.apply(constraintLayout);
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
            // Assigns rather than ORs, which drops a pending bit 1; executeBindings would ignore
            // that bit anyway.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
