/*
 * Shows a ConsumptionSessionHeaderItem's observable title in a TextSwitcher. Dirty bit 1 comes
 * from a title change reported to D, bit 2 from a new model in setVariable and bit 4 from
 * invalidateAll. executeBindings acts on any of them (mask 7) by re-registering the current title
 * field and setting its text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionSessionHeaderItem;

public final class TextSwitcherBindingImpl extends TextSwitcherBinding {

    public long mDirtyFlags = -1L;

    public TextSwitcherBindingImpl(DataBindingComponent dataBindingComponent,
            View view) {
        // Two slots: 0 is the root ConstraintLayout and 1 the TextSwitcher.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2,
                null, null));
    }

    // The views are looked up once and handed on to the superclass.
    private TextSwitcherBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (ConstraintLayout) objArr[0], (TextSwitcher) objArr[1]);
        this.mLayout.setTag(null);
        this.mSwitcher.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        ObservableField<String> observableField = (ObservableField<String>) (ObservableField) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (36 != i) {
            return false;
        }
        this.mModel = (ConsumptionSessionHeaderItem) obj;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        ObservableField<String> observableField;
        // The flags are cleared under the same lock used by D and setVariable, so a change during
        // the pass is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConsumptionSessionHeaderItem sessionHeaderItem = this.mModel;
        String str = null;
        // Each pass re-registers slot 0, which moves the listener to the new model's title or
        // drops it when the model or title is null; in that case the switcher receives null.
        if ((j & 7) != 0) {
            if (sessionHeaderItem != null) {
                ObservableField<String> observableField2 = sessionHeaderItem.getTitle();
                observableField = observableField2;
            } else {
                observableField = null;
            }
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = (String) observableField.mValue;
            }
        }
        if ((j & 7) != 0) {
            // TextSwitcher.setText puts the text into its next view and switches to it, using any
            // animations set on the switcher.
            this.mSwitcher.setText(str);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the next pass rebinds the title.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
