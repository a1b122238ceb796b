/*
 * Binds one share sheet entry. setShareItem stores a ShareSheetItem and sets bit 1 of mDirtyFlags,
 * and i() later writes the item's icon resource and name into the image and label views. Bit 2
 * marks the one-time setup set by x(). The mask is read and cleared under a lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.map.model.ShareSheetItem;

public final class ShareSheetItemBinding2
extends ShareSheetItemBinding {
    public long mDirtyFlags = -1L;

    public ShareSheetItemBinding2(androidx.databinding.DataBindingComponent component, View view) {
        // The array is indexed 0 to 2: root layout, image and label, matching the casts below.
        this(component, view, ViewDataBinding.C(component, view, 3, null, null));
    }

    private ShareSheetItemBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean T(int variableId, Object value) {
        if (36 == variableId) {
            setShareItem((ShareSheetItem) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setShareItem(ShareSheetItem shareSheetItem) {
        mShareItem = shareSheetItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        h(36);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int iconRes = 0;
        String name = null;
        ShareSheetItem item = mShareItem;
        // Mask 3 means bit 1 (a new item) or bit 2 (the first pass). Both lead to the same view
        // update.
        long itemChanged = dirtyFlags & 3;
        // A null item leaves icon 0 and a null name, and these are still passed to the views
        // below.
        if (itemChanged != 0 && item != null) {
            iconRes = item.getIconRes();
            name = item.getName();
        }
        if (itemChanged != 0) {
            ViewUtilsKt.setImageResourceSafe(imageView, iconRes);
            TextViewBindingAdapter.setText(labelView, name);
        }
    }

    @Override
    public final boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void x() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        I();
    }
}
