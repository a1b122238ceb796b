/*
 * Binds a root ConstraintLayout, a FrameLayout container and one included layout whose binding is
 * a SpinnerStationBinding. setFrameItem, or T with variable id 86, stores a ChargingViewModel. i()
 * then reads its progress and progressMax observables, applies them as the container's alpha and
 * horizontal translation, passes the view model to the included binding, and applies bottom
 * padding on the first pass only. The dirty bits are: 0x1 set by onChangeViewModelProgress, 0x2 by
 * onChangeViewModelProgressMax, 0x4 by setFrameItem, and 0x8 by x(). x() and q() also cover the
 * included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.core2.ViewUtilsKt;
import app.station.ChargingViewModel;

public final class StationInfoStepsBindingImpl extends FrameItemBinding {

    /**
     * Built once in the static block and handed to C by the public constructor, together with the
     * slot count 3.
     */
    public static final ViewDataBinding.g_2 sIncludes;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;
    public final SpinnerStationBinding mContainedBinding3;
    static {
        sIncludes = new ViewDataBinding.g_2(3);
        // The name and resource of the single included layout are given as parallel one-element
        // arrays. Slot 2, listed here, is where the private constructor later reads the
        // SpinnerStationBinding.
        String[] bindingIncludes = new String[] {"station_info_step_charging_item"};
        int[] includeLayouts = new int[] {dk.ixvovo.app.R.layout.station_info_step_charging_item};
        sIncludes.a(1, new int[] {2}, includeLayouts, bindingIncludes);
    }

    public StationInfoStepsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, C(bindingComponent, root, 3, sIncludes, null));
    }

    // Receives the views of the layout, mapped once.
    private StationInfoStepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, slot 1 the FrameLayout passed up as container, and
        // slot 2 the included binding.
        super(bindingComponent, root, ((FrameLayout) bindings[1]));
        // Starts with every bit set; x() at the end of the constructor narrows the mask to 0x8.
        mDirtyFlags = -1;
        this.container.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        mContainedBinding3 = ((SpinnerStationBinding) bindings[2]);
        // Links the included layout's binding back to this one.
        if (mContainedBinding3 != null) {
            mContainedBinding3.k = this;
        }
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults are used only when their mask test fails, and in that case the matching
        // property is not applied either.
        float viewModelProgressGetValue = 0.0f;
        ChargingViewModel viewModel = chargingViewModel;
        float viewModelProgressMaxGetValue = 0.0f;
        androidx.databinding.m_2 viewModelProgress = null;
        androidx.databinding.m_2 viewModelProgressMax = null;

        // Worked example: after setFrameItem alone the mask is 0x4. Both 0x4 & 0xd and 0x4 & 0xe
        // are nonzero, so both observables are reread. 0x4 & 0x8 is zero, so no padding is
        // applied. 0x4 & 0xc is nonzero, so the included binding gets the new model. After only a
        // progress change the mask is 0x1, which matches 0xd but not 0xe or 0xc, so only alpha is
        // recomputed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }
                // Local field id 0 is the id that D routes to onChangeViewModelProgress; id 1
                // below goes to onChangeViewModelProgressMax.
                Z(0, viewModelProgress);

                viewModelProgressGetValue = ViewDataBinding.N(viewModelProgress != null ? (Float) viewModelProgress.b : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelProgressMax = viewModel.getProgressMax();
                }
                Z(1, viewModelProgressMax);

                viewModelProgressMaxGetValue = ViewDataBinding.N(viewModelProgressMax != null ? (Float) viewModelProgressMax.b : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if(ViewDataBinding.p >= 11) {
                this.container.setAlpha(viewModelProgressGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if(ViewDataBinding.p >= 11) {
                this.container.setTranslationX(viewModelProgressMaxGetValue);
            }
        }
        // Only x() sets bit 0x8, so the padding from the unit dimension is applied on the initial
        // pass and not repeated on later updates.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtilsKt.applyBottomPadding(this.mboundView0, this.mboundView0.getResources().getDimension(dk.ixvovo.app.R.dimen.unit));
        }
        // Mask 0xc matches a replaced view model or the initial pass, so on the first pass the
        // included binding receives null if no model has been set yet.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mContainedBinding3.setStation(viewModel);
        }
        // Called on every pass, whatever the dirty mask.
        mContainedBinding3.j();
    }

    @Override
    public final void x() {
        synchronized(this) {
            mDirtyFlags = 0b1000L;
        }
        // Calls x() on the included binding as well before I(), so both bindings start their
        // initial pass together.
        mContainedBinding3.x();
        I();
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has work.
        if (mContainedBinding3.q()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object value) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.m_2) value, fieldId);
            case 1 :
                return onChangeViewModelProgressMax((androidx.databinding.m_2) value, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.m_2 ViewModelProgress, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false and leaves the
        // mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressMax(androidx.databinding.m_2 ViewModelProgressMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean T(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 86 is the only accepted variable id; any other id returns false.
            case 86:
                setFrameItem((ChargingViewModel) variable);
                variableSet = true;
                break;

            default: variableSet = false; break;
        }

        return variableSet;
    }

    @Override
    public final void setFrameItem(ChargingViewModel FrameItem) {
        // The view model is stored outside the lock, and only bit 0x4 is set under it; h(86) and
        // I() follow.
        this.chargingViewModel = FrameItem;
        synchronized(this) {
            mDirtyFlags |= 0b100L;
        }
        h(86);
        super.I();
    }
}
