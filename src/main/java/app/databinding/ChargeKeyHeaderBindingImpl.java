/*
 * Writes a ChargeKeyHeader's name into titleText. setHeader, or T with variable id 9, stores the
 * header and sets dirty bit 0x1. i() takes and clears the dirty mask under the lock and pushes the
 * name whenever bit 0x1 or the initial bit 0x2 is set. There are no observable local fields, so D
 * always returns false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixvovo.bright.garage.model.ChargeKeyHeader;

public final class ChargeKeyHeaderBindingImpl extends ChargeKeyHeaderBinding {
    public long mDirtyFlags;

    public ChargeKeyHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) C(bindingComponent, root, 1, null, null)[0]);
        // Starts with every bit set; x() immediately narrows the mask to the initial-bind bit 0x2.
        mDirtyFlags = -1;
        this.titleText.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a bit set by a setter during this pass
        // survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ChargeKeyHeader header = this.header;
        String headerName = null;
        // A null header leaves headerName null, and the title is then set to null rather than
        // kept. Example: after setHeader alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so the
        // name is read and shown.
        if ((dirtyFlags & 0x3L) != 0) {
            if (header != null) {
                headerName = header.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerName);
        }
    }

    @Override
    public final void x() {
        synchronized(this) {
            mDirtyFlags = 0b10L;
        }
        I();
    }

    @Override
    public final boolean q() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object value) {
        switch(localFieldId) {
            default: return false;
        }
    }

    @Override
    public final boolean T(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 9 is accepted; any other id returns false, telling the caller the
            // variable does not belong to this layout.
            case 9:
                setHeader((ChargeKeyHeader) variable);
                variableSet = true;
                break;

            default: variableSet = false; break;
        }

        return variableSet;
    }

    @Override
    public final void setHeader(ChargeKeyHeader Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        h(9);
        super.I();
    }
}
