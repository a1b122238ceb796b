/*
 * Copies four strings from a SubscriptionDetail into four text views. setVariable stores the
 * detail and sets its bit, and executeBindings reads formattedName, customerId, meterId and webId
 * and writes each one to its own TextView. A null detail clears all four texts. mDirtyFlags holds
 * only the detail bit and the initial-bind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bririfen.SubscriptionDetail;

/**
 * Fills four texts from a SubscriptionDetail. Nothing is observed, so only setVariable or
 * invalidateAll schedules a rebind.
 */
public final class CustomerMeterBinding extends QuadTextBinding {

    /**
     * Views in slots 5 to 10 are only located, not bound; slots 1 to 4 hold the four bound texts
     * and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.icon, 5);
        sViewsWithIds.put(dk.ixvovo.app.R.id.customer_title, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.customer_meter_divider, 7);
        sViewsWithIds.put(dk.ixvovo.app.R.id.meter_title, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.meter_web_divider, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.web_title, 10);
    }

    public CustomerMeterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in all, 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private CustomerMeterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.customerIdText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.meterIdText.setTag(null);
        this.formattedNameText.setTag(null);
        this.webIdText.setTag(null);
        // Storing the binding under the root's dataBinding tag lets it be found again from the
        // view alone.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 is the only variable; the field is stored before the bit is set, so the next pass
        // sees the new detail, and any other id returns false.
        if (36 == variableId) {
            this.mSummary = (SubscriptionDetail) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setVariable that arrives during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // summary.formattedName
        String summaryFormattedName = null;
        // summary
        SubscriptionDetail summary = mSummary;
        // summary.customerId
        String summaryCustomerId = null;
        // summary.meterId
        String summaryMeterId = null;
        // summary.webId
        String summaryWebId = null;

        // Mask 0x3 is either the detail bit or the initial-bind bit. Example: right after
        // construction the value is 0x2 with no detail set, so all four reads are skipped and each
        // text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (summary != null) {
                    // read summary.formattedName
                    summaryFormattedName = summary.formattedName;
                    // read summary.customerId
                    summaryCustomerId = summary.customerId;
                    // read summary.webId
                    summaryWebId = summary.webId;
                    // read summary.meterId
                    summaryMeterId = summary.meterId;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter's setText leaves a view alone when its text is unchanged.
            TextViewBindingAdapter.setText(this.customerIdText, summaryCustomerId);
            TextViewBindingAdapter.setText(this.meterIdText, summaryMeterId);
            TextViewBindingAdapter.setText(this.formattedNameText, summaryFormattedName);
            TextViewBindingAdapter.setText(this.webIdText, summaryWebId);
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
            // Assigns the initial-bind bit, which mask 0x3 includes, so all four texts are
            // rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // No observable is registered, so no field change ever needs handling.
        return false;
    }
    // dirty flag: 0x1 summary, 0x2 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
