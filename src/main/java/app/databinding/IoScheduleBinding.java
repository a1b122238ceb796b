/*
 * Binds a clickable row that has a left and a right framed text. A boolean shows or hides the
 * whole row, the title and subtitle fill the left and right texts, and two click listeners go on
 * the left and right frames. Each setter stores its value and sets one dirty bit, and
 * executeBindings updates only the views whose bit, or the full-rebind bit, is set. No observables
 * are registered, so D always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;

public final class IoScheduleBinding extends ClickableRowBinding {
    /**
     * The two header views are found by id at slots 6 and 7, but they are not kept in fields.
     */
    public static final SparseIntArray sparseIds;

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.io_schedule_header, 6);
        sparseIds.put(R.id.io_range_header, 7);
    }

    /**
     * 0x1 means enabled changed, 0x2 title, 0x4 left listener, 0x8 subtitle, 0x10 right listener
     * and 0x20 a full rebind.
     */
    public long dirtyFlags = -1L;

    public IoScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sparseIds));
    }

    /**
     * bindings has 8 slots: 0 container, 1 left frame, 2 left text, 3 right frame, 4 right text, 5
     * row view, and 6 and 7 the headers.
     */
    private IoScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
              , (View) bindings[5]
              , (ConstraintLayout) bindings[0]
              , (FrameLayout) bindings[3]
              , (TextView) bindings[4]
              , (FrameLayout) bindings[1]
              , (TextView) bindings[2]);
        rowView.setTag(null);
        containerLayout.setTag(null);
        leftFrame.setTag(null);
        leftText.setTag(null);
        rightFrame.setTag(null);
        rightText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 69, 61, 49, 62 and 50 map to the five setters, and any other id returns false. The
        // value for 69 must be a non-null Boolean, because it is unboxed for setEnabled's
        // primitive parameter.
        if (69 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (61 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setLeftClickListener((android.view.View.OnClickListener) variable);
        }
        else if (62 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLeftClickListener(@Nullable View.OnClickListener LeftClickListener) {
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }
    @Override
    public final void setRightClickListener(@Nullable View.OnClickListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
    @Override
    public final void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        requestRebind();
    }
    @Override
    public final void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set during this pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;
        java.lang.String subtitle = mSubtitle;
        android.view.View.OnClickListener rightClickListener = mRightClickListener;

        // Each mask is one setter's bit plus 0x20, so a full rebind applies all five updates. For
        // example, after setSubtitle alone the flags are 0x8, and only rightText is set.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.rowView, enabled);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.leftFrame.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The title goes to leftText and the subtitle to rightText.
            TextViewBindingAdapter.setText(this.leftText, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rightFrame.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.rightText, subtitle);
        }
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }
}
