/*
 * Concrete binding for the remote charging step screen. It combines a root ConstraintLayout, the
 * frame and placeholder from FrameContainerBinding, and an included step item bound to the same
 * RemoteChargingViewModel. Dirty bits record what changed: 1 is the selector-open flag, 2
 * progress, 4 maxProgress, 8 the view model and 16 a full invalidate. D sets 1, 2 or 4 when a
 * registered observable fires, and setFrameState sets 8. executeBindings clears the bits and
 * applies each update whose mask intersects them, and placeholder clicks close the payment
 * selector.
 */
package app.databinding;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.auth.observers.ViewAnimatorListener;
import app.core2.ViewUtilsKt;
import app.station.RemoteChargingViewModel;
import callback.ClickCallback;
import dk.ixvovo.app.R;
import paymentoptions.PaymentSelectionViewModel;

public final class StationInfoStepBinding extends FrameContainerBinding implements ClickCallback.ClickHandler {
    /**
     * Passed to mapBindings so that slot 3 of the bindings array comes back as the
     * station_info_step_remote_item layout's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final ClickCallback mCallback;
    public long mDirtyFlags;
    public final ConstraintLayout mLayout;
    public final MotionLayoutBinding mStepItem;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.a(2, new int[]{3}, new int[]{R.layout.station_info_step_remote_item}, new String[]{"station_info_step_remote_item"});
    }

    public StationInfoStepBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 the root layout, 1 the placeholder, 2 the frame and 3 the included step
        // binding, as the private constructor reads them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, null));
    }

    private StationInfoStepBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[2], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        this.frame.setTag(null);
        this.placeholder.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mLayout = constraintLayout;
        constraintLayout.setTag(null);
        MotionLayoutBinding motionLayoutBinding = (MotionLayoutBinding) bindings[3];
        this.mStepItem = motionLayoutBinding;
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(motionLayoutBinding);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        // Each slot matches the updateRegistration index used in executeBindings: 0 the
        // selector-open flag, 1 progress, 2 maxProgress. Only fieldId 0 counts as a change; any
        // other id or slot returns false and sets no bit.
        if (localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            ObservableField observableField = (ObservableField) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId != 2) {
            return false;
        } else {
            ObservableField observableField2 = (ObservableField) obj;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (86 != i) {
            return false;
        }
        setFrameState((RemoteChargingViewModel) obj);
        return true;
    }

    @Override // app.databinding.FrameContainerBinding
    public final void setFrameState(RemoteChargingViewModel remoteChargingViewModel) {
        ((FrameContainerBinding) this).mFrameState = remoteChargingViewModel;
        synchronized (this) {
            // Bit 8 hits every mask in executeBindings except 16, so a new view model rebinds
            // alpha, translation, the selector state and the step item, but not the corner radius.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RemoteChargingViewModel remoteChargingViewModel = ((FrameContainerBinding) this).mFrameState;
        float zero = 0.0f;
        float alpha;
        float translationX;
        boolean selectorOpen;
        boolean selectorClosed;
        // 31 is the union of all five bits; with none set, no masked update below runs and only
        // the final call on mStepItem happens.
        if ((dirtyFlags & 31) != 0) {
            // 26 is 16|8|2. Example: a progress change sets only bit 2, and 2&28, 2&25 and 2&24
            // are all 0, so only the alpha update runs.
            if ((dirtyFlags & 26) != 0) {
                ObservableField observableField2;
                if (remoteChargingViewModel != null) {
                    observableField2 = remoteChargingViewModel.progress;
                } else {
                    observableField2 = null;
                }
                // Re-registering slot 1 moves the listener to the current model's progress field,
                // or drops it when the model is null, so a replaced model's field no longer
                // reaches D; safeUnbox below turns a missing value into 0f.
                updateRegistration(1, observableField2);
                alpha = ViewDataBinding.safeUnbox(observableField2 != null ? (Float) observableField2.get() : null);
            } else {
                alpha = 0.0f;
            }
            // 28 is 16|8|4, for the maxProgress value that drives translationX.
            if ((dirtyFlags & 28) != 0) {
                ObservableField observableField;
                if (remoteChargingViewModel != null) {
                    observableField = remoteChargingViewModel.maxProgress;
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                translationX = ViewDataBinding.safeUnbox(observableField != null ? (Float) observableField.get() : null);
            } else {
                translationX = 0.0f;
            }
            // 25 is 16|8|1. The flag is read through the model's payment selection view model, and
            // a null at either step leaves the selector treated as closed.
            if ((dirtyFlags & 25) != 0) {
                PaymentSelectionViewModel paymentSelectionViewModel;
                if (remoteChargingViewModel != null) {
                    paymentSelectionViewModel = remoteChargingViewModel.paymentSelectionViewModel;
                } else {
                    paymentSelectionViewModel = null;
                }
                ObservableBoolean observableBoolean;
                if (paymentSelectionViewModel != null) {
                    observableBoolean = paymentSelectionViewModel.isSelectorOpen();
                } else {
                    observableBoolean = null;
                }
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    selectorOpen = observableBoolean.get();
                } else {
                    selectorOpen = false;
                }
                selectorClosed = !selectorOpen;
            } else {
                selectorOpen = false;
                selectorClosed = false;
            }
        } else {
            selectorOpen = false;
            selectorClosed = false;
            alpha = 0.0f;
            translationX = 0.0f;
        }
        if ((dirtyFlags & 26) != 0 && ViewDataBinding.SDK_INT >= 11) {
            this.frame.setAlpha(alpha);
        }
        if ((dirtyFlags & 28) != 0 && ViewDataBinding.SDK_INT >= 11) {
            this.frame.setTranslationX(translationX);
        }
        if ((dirtyFlags & 25) != 0) {
            this.placeholder.setFocusable(selectorOpen);
            // Animate between 0 and 0.3 depending on whether the selector is open
            AnimatorSet animatorSet = new AnimatorSet();
            // Open animates 0 to 0.3 and closed 0.3 to 0, over 300 ms; each rebind hitting mask 25
            // starts a new animator, including the first full bind.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(selectorClosed ? 0.3f : 0.0f, !selectorClosed ? 0.3f : zero);
            ofFloat.setDuration(300L);
            ofFloat.addUpdateListener(new ViewAnimatorListener(this.placeholder, 1));
            animatorSet.play(ofFloat);
            animatorSet.start();
            // The placeholder gets the click callback and is clickable only while the selector is
            // open.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.placeholder, this.mCallback, selectorOpen);
        }
        if ((dirtyFlags & 16) != 0) {
            // Apart from the constructor's -1, only invalidateAll sets bit 16, so the corner
            // radius is applied on the initial bind and on later full invalidates, never on data
            // changes.
            ViewUtilsKt.setCornerRadius(this.mLayout, this.mLayout.getResources().getDimension(R.dimen.unit));
        }
        if ((dirtyFlags & 24) != 0) {
            // 24 is 16|8: the step item gets the model again only when the model itself changes or
            // everything is invalidated.
            this.mStepItem.setViewModel(remoteChargingViewModel);
        }
        this.mStepItem.j();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mStepItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Also invalidates the included binding, so a full refresh reaches both layouts;
        // hasPendingBindings likewise counts the step item's pending work.
        this.mStepItem.invalidateAll();
        requestRebind();
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void handleCallback(int i) {
        RemoteChargingViewModel remoteChargingViewModel = ((FrameContainerBinding) this).mFrameState;
        if ((remoteChargingViewModel != null ? 1 : 0) != 0) {
            ObservableInt observableInt = remoteChargingViewModel.layoutId;
            // The click closes the payment selector only while layoutId equals R.id.open; in any
            // other state, or with no model, it does nothing.
            if (observableInt.get() == R.id.open) {
                remoteChargingViewModel.paymentSelectionViewModel.closePaymentSelector(null, false);
            }
        }
    }
}
