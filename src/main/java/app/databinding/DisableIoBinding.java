/*
 * Binds a dialog layout with two buttons and a progress bar to a ViewModelState. The action
 * button's loading look and the progress bar's visibility follow the view model's loading flag.
 * Button clicks go through handleClick to the view model's listener. setViewModel, invalidateAll
 * and loading-flag notices arriving through D record changes as bits in dirtyFlags under a lock.
 * executeBindings later clears those bits and applies only the parts whose bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.progress.ViewModelState;
import dk.ixvovo.app.R;

public final class DisableIoBinding extends ProgressButtonBinding implements ClickCallback.ClickHandler {

    /**
     * Maps the three unbound views to slots 4 to 6 of the array built by mapBindings. Slots 0 to 3
     * hold the root layout, the two buttons and the progress bar cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.io_icon, 4);
        sViewsWithIds.put(R.id.disable_io_header, 5);
        sViewsWithIds.put(R.id.disable_io_description, 6);
    }

    /**
     * In handleClick, callback id 1 reaches onDismiss and id 2 reaches onIoDisabled. Both
     * callbacks are built once in the constructor and attached in executeBindings.
     */
    public final ClickCallback acceptClickListener;
    public final ClickCallback rejectClickListener;
    /**
     * Bit 1 means the loading flag changed, bit 2 means a view model was set and bit 4 means a
     * full rebind. The starting -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;


    public DisableIoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DisableIoBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (Button) objs[1], (Button) objs[2], (ProgressBar) objs[3]);
        this.cancelButton.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.rejectClickListener = new ClickCallback(this, 2);
        this.acceptClickListener = new ClickCallback(this, 1);
        // Sets only bit 4, so the first executeBindings wires both click listeners and reads the
        // loading flag.
        this.invalidateAll();
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        return true;
    }

    /**
     * Slot 0 is the loading flag registered in executeBindings, and it counts only for field id 0.
     * Any other slot reports no change.
     */
    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // 0x56 is 86, the same id setViewModel reports through notifyPropertyChanged. Any other id
        // is refused with false and nothing changes.
        if(0x56 != variableId) {
            return false;
        }

        this.setViewModel((ViewModelState) variable);
        return result;
    }

    @Override
    public void handleClick(int callbackId) {
        ViewModelState viewModel;
        ViewModelState.ViewModelCallbacks callback;
        switch(callbackId) {
            case 1: {
                viewModel = this.viewModel;
                // The click reaches onDismiss only when both the view model and its listener are
                // set; otherwise it does nothing.
                boolean dataBindingOnClickCallback = viewModel != null ? true : false;
                if(dataBindingOnClickCallback) {
                    callback = viewModel.getListener();
                    if(callback != null) {
                        callback.onDismiss();
                    }
                }

                break;
            }
            case 2: {
                viewModel = this.viewModel;
                boolean dataBindingOnClickCallback1 = viewModel != null ? true : false;
                // rejecting is ignored while loading
                if(dataBindingOnClickCallback1 && !viewModel.getLoading().get()) {
                    callback = viewModel.getListener();
                    if(callback != null) {
                        callback.onIoDisabled();
                    }
                }

                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable ViewModelState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            // Reading and clearing the flags together under the lock means a change arriving
            // during this pass sets a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }

        ObservableBoolean loading = null;
        ViewModelState viewModel = this.viewModel;
        boolean loadVal = false;
        // Mask 7 covers every bit. Example: a loading change leaves dirty at 1, so the flag is
        // re-read and the button and progress bar are updated. Because 1 & 4 is 0, the click
        // listeners are left alone.
        if((dirty & 7) != 0) {
            if(viewModel != null) {
                loading = viewModel.getLoading();
            }
            // Runs even when loading is null, so slot 0 always follows the current view model's
            // flag.
            this.updateRegistration(0, loading);
            if(loading != null) {
                loadVal = loading.get();
            }
        }

        if((dirty & 4) != 0) {
            // The cancel button gets callback 1 and the action button gets callback 2, and only a
            // full rebind sets them.
            this.cancelButton.setOnClickListener(this.acceptClickListener);
            this.actionButton.setOnClickListener(this.rejectClickListener);
        }

        if((dirty & 7) != 0) {
            ViewUtilsKt.setButtonLoading(this.actionButton, loadVal);
            ViewUtilsKt.setVisibleOrGone(this.progressBar, loadVal);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }
}
