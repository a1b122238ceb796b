/*
 * Shows one of two subtitle strings on a progress screen, chosen by a Boolean flag. setFlag marks
 * bit 1 and a full invalidation sets bit 2. executeBindings resolves the string and writes it into
 * subtitleText only when either of these bits is set.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CalculatingPhasesBinding extends FlagBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final TextView subtitleText;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only progressBar is looked up by id, and it goes into slot 2. Slots 0 and 1 come from
        // tagged views and are cast in the private constructor.
        VIEW_IDS.put(dk.ixvovo.app.R.id.progressBar, 2);
    }

    public CalculatingPhasesBinding(DataBindingComponent f, View view) {
        this(f, view, ViewDataBinding.mapBindings(f, view, 3, null, VIEW_IDS));
    }

    private CalculatingPhasesBinding(DataBindingComponent f, View view, Object[] objArr) {
        super(f, view);
        // invalidateAll below replaces this -1 with 2, so the first pass runs as a full rebind.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.subtitleText = (TextView) objArr[1];
        this.subtitleText.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override 
    public final boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only variable id 35 is accepted. Any other id leaves the flag alone and returns false.
        if (35 != i) {
            z = false;
        } else {
            setFlag((Boolean) obj);
        }
        return z;
    }

    @Override
    public final void setFlag(Boolean bool) {
        this.mFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            // Reading and clearing the bits under the lock means a setFlag that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = this.mFlag;
        String str2 = null;
        long j2 = j & 3;
        if (j2 != 0) {
            // A null flag unboxes to false, so it gets the plain subtitle rather than the exceeds
            // variant.
            boolean isFlagSet = ViewDataBinding.safeUnbox(bool);
            if (j2 != 0) {
                if (isFlagSet) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            if (isFlagSet) {
                str = this.subtitleText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_calculating_charging_phases_subtitle_exceeds);
            } else {
                str = this.subtitleText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_calculating_charging_phases_subtitle);
            }
            str2 = str;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int i, int i2, Object obj) {
        // This binding registers no observables, so it never claims a change notice.
        return false;
    }
}
