/*
 * Binds a BririFenItem to a clickable row: setting the item marks bit 0, invalidation marks bit 1,
 * and executeBindings shows the item's address and type in the two text views. The click listener
 * is one ClickCallback created in the constructor and attached only on a full rebind; on a click
 * it reads the current item and passes its id to the item's onClick function. D reports no field
 * changes, since nothing here is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.bririfen.BririFenItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionBinding2 extends TwoTextBinding2 implements ClickCallback.Listener {
    /**
     * Gives subscription_icon slot 3 of the 4-slot array built by mapBindings, so that view is
     * found as well.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        SubscriptionBinding2.sViewsWithIds.put(dk.ixvovo.app.R.id.subscription_icon, 3);
    }

    // bit 0: item changed, bit 1: full rebind
    public long mDirtyFlags;
    public final ConstraintLayout mRootLayout;
    public final ClickCallback mCallback5;

    public SubscriptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Created before invalidateAll so the first executeBindings can attach it; onCallbackClick
        // ignores the source id 1.
        this.mCallback5 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) return true;

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BririFenItem item = this.mItem;
        long itemChanged = dirtyFlags & 3L;
        String itemAddress = null;
        String itemType = null;
        if(itemChanged != 0L) {
            if(item != null) {
                itemAddress = item.getAddress();
                itemType = item.getType();
            }
        }

        // Only the full-rebind bit attaches the listener; since the click reads mItem at click
        // time, a new item needs no re-attach.
        if((dirtyFlags & 2L) != 0L) {
            this.mRootLayout.setOnClickListener(this.mCallback5);
        }

        // A null item sets both texts to null.
        if(itemChanged != 0L) {
            this.mTitleView.setText(itemAddress);
            this.mSubtitleView.setText(itemType);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId) {
        BririFenItem item = this.mItem;
        // A click does nothing when the item or its onClick function is null.
        if(item != null) {
            Function1<String, Unit> onClick = item.getOnClick();
            if(onClick != null) {
                onClick.invoke(item.getId());
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 36 is handled; the item is stored, bit 0 set under the lock and a
        // rebind requested, while other ids return false.
        if(36 != variableId) {
            handled = false;
        } else {
            this.mItem = (BririFenItem) value;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(36);
            this.requestRebind();
        }

        return handled;
    }
}
