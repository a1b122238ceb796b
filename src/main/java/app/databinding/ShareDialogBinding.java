/*
 * Binds a one-label layout to a MapViewModel2. The label shows the model's poiAddress observable,
 * and tapping the root sets the model's viewState to SHARE_SHEET_DIALOG. setItem and changes to
 * poiAddress set bits in mDirtyFlags, which executeBindings clears and turns into a label update
 * and, on the first pass, the click listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.map.ui.MapState;
import app.map.ui.MapViewModel2;

public final class ShareDialogBinding extends SingleLabelBinding implements ClickCallback.ClickHandler {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public final ClickCallback clickCallback;

    public ShareDialogBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at 0 and the label at 1; no unbound views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        this.label.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing the binding under the root's dataBinding tag lets it be found again from the
        // view alone.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // This class has a single callback, so onClick ignores the id it is given.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 86 sets the item; any other id returns false.
        if (86 == variableId) {
            setItem((MapViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the poiAddress observable registered in executeBindings; other ids are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemPoiAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPoiAddress(ObservableField<String> ItemPoiAddress, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable MapViewModel2 Item) {
        // Bit 0x2 is inside mask 0x7, so a new item re-reads poiAddress and moves registration 0
        // to it.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that lands during this pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        // item
        MapViewModel2 item = this.item;
        // item.poiAddress.b
        String itemPoiAddressB = null;

        // Mask 0x7 joins poiAddress, item and initial bind. Example: a new address sets 0x1, so
        // the label is rewritten but the listener, gated by 0x4, is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<String> itemPoiAddress = null;
                if (item != null) {
                    // read item.poiAddress
                    itemPoiAddress = item.poiAddress;
                }
                // A null item or null poiAddress drops the registration, and the label is then set
                // to null.
                updateRegistration(0, itemPoiAddress);

                if (itemPoiAddress != null) {
                    // read item.poiAddress.b
                    itemPoiAddressB = itemPoiAddress.b;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemPoiAddressB);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // The item is read at tap time; with none set, the tap does nothing.
        MapViewModel2 item = this.item;
        if ((item) != (null)) {
            item.viewState.setValue(MapState.SHARE_SHEET_DIALOG);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set, which still satisfies 0x7, so both the label and the listener are
            // rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // dirty flag: 0x1 item.poiAddress, 0x2 item, 0x4 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
