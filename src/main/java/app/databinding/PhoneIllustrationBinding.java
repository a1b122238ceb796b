/*
 * Concrete binding for a settings layout with a header, a phone illustration and mail details. It
 * maps the layout's views, wires two click callbacks that forward to the SettingsViewModel's
 * Navigator, and applies insets to the root. setItemState only stores the model and marks it
 * dirty; views are wired solely on a full invalidate, and the callbacks read mItemState at click
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import app.content.ProfileManager;
import callback.ClickCallback;
import dk.ixvovo.app.R;
import settings.SettingsViewModel;

public final class PhoneIllustrationBinding extends ListItemBinding implements ClickCallback.ClickHandler {
    /**
     * Maps view ids to slots 3 through 8 of the array mapBindings fills; the constructor reads
     * only slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;
    /**
     * Bit value 1 marks a new item state and 2 a full invalidate; only 2 leads to any view work.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 3);
        sparseIntArray.put(R.id.phone_illustration_background, 4);
        sparseIntArray.put(R.id.phone_illustration, 5);
        sparseIntArray.put(R.id.description, 6);
        sparseIntArray.put(R.id.mail_icon, 7);
        sparseIntArray.put(R.id.mail_text, 8);
    }

    public PhoneIllustrationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private PhoneIllustrationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1], (LinearLayout) bindings[2], (ConstraintLayout) bindings[0]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, after both
        // callbacks exist, so the first executeBindings finds non-null listeners.
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        this.container.setTag(null);
        this.layout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int id, Object obj) {
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (86 != id) {
            return false;
        }
        setItemState((SettingsViewModel) obj);
        return true;
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void handleCallback(int i) {
        // Id 1 comes from mCallback1 on the icon and closes through the navigator; id 2 comes from
        // mCallback2 on the container and passes the customer id. A null model or navigator makes
        // the click do nothing.
        if (i == 1) {
            SettingsViewModel settingsViewModel = this.mItemState;
            if ((settingsViewModel != null ? 1 : 0) != 0) {
                SettingsViewModel.Navigator navigator = settingsViewModel.getListener();
                if (navigator != null) {
                    navigator.close();
                }
            }
        } else if (i == 2) {
            SettingsViewModel settingsViewModel2 = this.mItemState;
            if ((settingsViewModel2 != null ? 1 : 0) != 0) {
                SettingsViewModel.Navigator navigator2 = settingsViewModel2.getListener();
                if (navigator2 != null) {
                    ProfileManager value = settingsViewModel2.getDependency();
                    navigator2.onSelected(value.getCustomerId());
                }
            }
        }
    }

    @Override // app.databinding.ListItemBinding
    public final void setItemState(SettingsViewModel settingsViewModel) {
        this.mItemState = settingsViewModel;
        synchronized (this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so no bit
            // is lost between the two.
            this.mDirtyFlags |= 1;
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
        // After construction only invalidateAll sets bit 2, so a setItemState call alone (bit 1)
        // rebinds nothing here.
        if ((dirtyFlags & 2) != 0) {
            this.icon.setOnClickListener(this.mCallback1);
            this.container.setOnClickListener(this.mCallback2);
            BindingAdapters.applyInsets(this.layout, true, true, false, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        // No observable fields are registered, so every change notification returns false.
        return false;
    }
}
