/*
 * Drives a loading indicator from a spinner view model. A loading flag plays or stops a Lottie
 * animation and may start an animated icon. A visible flag shows or hides the whole layout. Two
 * observable handlers, setViewModel and invalidateAll each set their own dirty bit, and
 * executeBindings takes a snapshot of them to decide which of the two groups to refresh. When the
 * icon animation starts, its end callback receives the model's clear action.
 */
package app.databinding;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import app.di.ClearLoadingAction;
import app.spinner.SpinnerEndCallback;
import app.spinner.SpinnerEndCallbackApi26;
import app.base.SpinnerViewModel;
import app.core2.ViewUtilsKt;

public final class SpinnerBinding extends LottieIconBinding {

    /**
     * Bits: 0x01 loading, 0x02 visible, 0x04 new view model, 0x08 full rebind. They are read and
     * written only under the binding's lock.
     */
    public long dirtyFlags;

    public SpinnerBinding(DataBindingComponent dataBindingComponent, View root) {
        // No id map is passed, so all three slots come from the layout's tagged views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, null));
    }

    private SpinnerBinding(DataBindingComponent dataBindingComponent, View root, Object[] obj) {
        super(dataBindingComponent, root, (LottieAnimationView) obj[2], (AppCompatImageView) obj[1], (ConstraintLayout) obj[0]);
        dirtyFlags = -1;
        lottieView.setTag(null);
        iconView.setTag(null);
        rootLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x08 is in both masks, 0xd and 0xe, so on its own it refreshes both groups.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Slots 0 and 1 match the updateRegistration calls for loading and visible; any other slot
     * returns false.
     */
    @Override
    public boolean D(int localFieldId, int fieldId, Object observable) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableField<Boolean>) observable, fieldId);
            case 1:
                return onChangeViewModelVisible((ObservableField<Boolean>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField<Boolean> observable, int fieldId) {
        // Only fieldId 0 counts as a change for either flag.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x01;
        }
        return true;
    }

    private boolean onChangeViewModelVisible(ObservableField<Boolean> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x02;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // binding variable id of the view model
            case 86:
                setViewModel((SpinnerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x04 makes the next pass re-read both flags and the clear action from the new model and
     * move both listeners onto its observables.
     */
    @Override
    public void setViewModel(SpinnerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x04;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelLoading = null;
        boolean viewModelLoadingQ1 = false;
        Boolean viewModelVisible = null;
        boolean viewModelVisibleQ0 = false;
        ClearLoadingAction spinnerEndCallbackApi26 = null;
        SpinnerViewModel viewModel = this.viewModel;
        ObservableField<Boolean> viewModelLoading2 = null;
        ObservableField<Boolean> viewModelVisible2 = null;

        if ((dirtyFlags & 0xf) != 0) {
            // 0xd is 0x08, 0x04 and 0x01. The loading group runs on a full rebind, a model change
            // or a loading change, but not when only the visible flag changes.
            if ((dirtyFlags & 0xd) != 0) {
                if (viewModel != null) {
                    // The clear action is read together with the loading flag, so the end callback
                    // always gets the current model's action. The cast fails if the model returns
                    // another type.
                    spinnerEndCallbackApi26 = (ClearLoadingAction) viewModel.getClearAction();
                    viewModelLoading2 = viewModel.loading;
                }
                updateRegistration(0, viewModelLoading2);
                if (viewModelLoading2 != null) {
                    viewModelLoading = (Boolean) viewModelLoading2.b;
                }
                // safeUnbox turns a null Boolean into false, so a missing observable or an unset
                // value means not loading.
                viewModelLoadingQ1 = ViewDataBinding.safeUnbox(viewModelLoading);
            }
            // 0xe is 0x08, 0x04 and 0x02, the visible group.
            if ((dirtyFlags & 0xe) != 0) {
                if (viewModel != null) {
                    viewModelVisible2 = viewModel.visible;
                }
                updateRegistration(1, viewModelVisible2);
                if (viewModelVisible2 != null) {
                    viewModelVisible = (Boolean) viewModelVisible2.b;
                }
                viewModelVisibleQ0 = ViewDataBinding.safeUnbox(viewModelVisible);
            }
        }

        if ((dirtyFlags & 0xd) != 0) {
            // Lottie playback follows the loading flag on every pass of this group, whether that
            // starts or stops it.
            ViewUtilsKt.setPlaying(lottieView, viewModelLoadingQ1);
            AppCompatImageView view = iconView;
            // only animate a fully opaque, visible icon
            if (viewModelLoadingQ1 && view.getAlpha() == 1.0F && view.getVisibility() == View.VISIBLE) {
                // Example: an icon at alpha 0.5 or INVISIBLE keeps its static drawable while the
                // Lottie view still plays.
                Drawable drawable = view.getDrawable();
                // The compat and platform drawables take different callback classes because their
                // callback APIs differ; any other drawable type is left as it is.
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    AnimatedVectorDrawableCompat animatedIconDrawable = (AnimatedVectorDrawableCompat) drawable;
                    animatedIconDrawable.registerAnimationCallback(new SpinnerEndCallback(view, spinnerEndCallbackApi26));
                    animatedIconDrawable.start();
                } else if (drawable instanceof AnimatedVectorDrawable) {
                    AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                    animatedVectorDrawable.registerAnimationCallback(new SpinnerEndCallbackApi26(view, spinnerEndCallbackApi26));
                    animatedVectorDrawable.start();
                }
            }
        }
        // This runs independently of the loading group, so hiding the layout does not stop the
        // Lottie playback set above.
        if ((dirtyFlags & 0xe) != 0) {
            // A null visible value hides the whole layout, the Lottie view and icon included.
            ViewUtilsKt.setVisibleOrGone(rootLayout, viewModelVisibleQ0);
        }
    }
}
