/*
 * Binds an ElectricityZoneItem to its view: the layout's selected state, the name as title text,
 * and a title colour that is white when selected and accent otherwise. Dirty bit 1 marks a new
 * item from setVariable and bit 2 a full invalidation, and executeBindings acts when either is
 * set. No observables are registered, so changes inside an item appear only after setVariable or
 * invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core2.ViewUtilsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixvovo.bright.power.model.ElectricityZoneItem;

public final class ElectricityZoneBindingImpl extends ElectricityZoneBinding {

    public long mDirtyFlags = -1L;

    public ElectricityZoneBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: 0 is the FrameLayout and 1 the title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // The views are looked up once and handed on to the superclass.
    private ElectricityZoneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (FrameLayout) objArr[0], (TextView) objArr[1]);
        this.mLayout.setTag(null);
        this.mTitleView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (36 != i) {
            return false;
        }
        this.mItem = (ElectricityZoneItem) obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        boolean z = false;
        long j;
        int m;
        // The flags are read and cleared together under the lock, so a set made during the pass
        // schedules another one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ElectricityZoneItem electricityZoneItem = this.mItem;
        String str = null;
        // 3 covers the new-item and invalidate bits. A null item leaves selected false and the
        // name null, which gives the accent colour.
        if ((3 & j) != 0) {
            if (electricityZoneItem != null) {
                z = electricityZoneItem.isSelected();
                str = electricityZoneItem.getName();
            }
            if ((3 & j) != 0) {
                j |= z ? 8 : 4;
            }
            // getColorFromResource resolves the colour against the title view, white for a
            // selected zone and colorAccent otherwise.
            m = ViewDataBinding.getColorFromResource(this.mTitleView,
                    z ? dk.ixvovo.app.R.color.white : dk.ixvovo.app.R.color.colorAccent);
        } else {
            m = 0;
        }
        if ((3 & j) != 0) {
            this.mLayout.setSelected(z);
            TextViewBindingAdapter.setText(this.mTitleView, str);
            this.mTitleView.setTextColor(m);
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
            // Bit 2 is inside mask 3, so the next pass rebinds the layout, text and colour.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
