/*
 * Binds a two-button dialog to a RoamingCarViewModel and wires each button to a click callback
 * that forwards to the model's listener. The model is only read at click time. executeBindings
 * attaches the click listeners only on the full-pass bit 2, while setting the item marks bit 1 and
 * requests a rebind. Each click reads the current item and its listener, so a replaced item takes
 * effect without rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import ui.roaming.RoamingCarViewModel;

public final class ConfirmDialogBinding extends ButtonBarBinding2 implements ClickCallback.ClickHandler {

    /**
     * Slots 3 and 4 hold the title and description, which have no expressions; slots 0 to 2 hold
     * the root and the two buttons.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(dk.ixvovo.app.R.id.title, 3);
        viewIds.put(dk.ixvovo.app.R.id.description, 4);
    }

    /**
     * Each ClickCallback carries a fixed id, 1 here and 2 for cancelCallback, which it passes back
     * to onClick.
     */
    public final ClickCallback confirmCallback;
    public final ClickCallback cancelCallback;
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIds));
    }

    private ConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (Button) objs[1], (Button) objs[2]);

        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) objs[0]).setTag(null);

        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.confirmCallback = new ClickCallback(this, 1);
        this.cancelCallback = new ClickCallback(this, 2);

        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;

        if (86 == variableId) {
            setItem((RoamingCarViewModel) obj);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int viewId) {
        RoamingCarViewModel viewModel;
        RoamingCarViewModel.Listener listener;

        // Id 1 calls close on the listener and id 2 calls onConfirm; any other id does nothing.
        if (viewId != 1) {
            if (viewId == 2) {
                viewModel = this.mItem;
                // A null item or a null listener makes the click a no-op instead of throwing.
                if ((viewModel != null ? 1 : 0) != 0) {
                    listener = viewModel.listener;

                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        }
        else {
            viewModel = this.mItem;
            if ((viewModel != null ? 1 : 0) != 0) {
                listener = viewModel.listener;

                if (listener != null) {
                    listener.close();
                }
            }
        }
    }

    @Override
    public final void setItem(RoamingCarViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings tests only bit 2, so a new item leaves the
            // button listeners as they are.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Runs on the first pass and after invalidateAll; the callbacks are fixed for the
        // binding's life, so setting them once is enough.
        if ((flags & 0x2) != 0) {
            this.primaryButton.setOnClickListener(confirmCallback);
            this.secondaryButton.setOnClickListener(cancelCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }

        requestRebind();
    }
}
