/*
 * Binds a FeedbackItem's title into a single text view inside a frame layout. The item is a plain
 * variable with no observables, so only setItem (bit 1) and invalidateAll (bit 2) mark it dirty.
 * executeBindings copies the title whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixvovo.bright.station.model.FeedbackItem;

public final class FeedbackItemBinding2 extends FeedbackItemBinding {

    public long mDirtyFlags = -1L;

    public FeedbackItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private FeedbackItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        // No observables are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setItem((FeedbackItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FeedbackItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsOrig;
        String itemTitle;
        FeedbackItem item;
        synchronized (this) {
            dirtyFlagsOrig = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers both bits; a null item sets the description text to null.
        if ((dirtyFlagsOrig & 3) != 0L) {
            item = this.item;
            itemTitle = item != null ? item.getTitle() : null;
        } else {
            itemTitle = null;
        }
        if ((dirtyFlagsOrig & 3) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, itemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
