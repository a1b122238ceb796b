/*
 * Binds a summary card item to a CardDataModel: its icon resource, title and subtitle go to an
 * image view and two text views. Setting the card marks a dirty bit and requests a rebind, and
 * executeBindings then applies the card's values. No observable fields are involved, so only
 * setCardData or invalidateAll trigger a new pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.CardDataModel;
import app.station.ScanViewBindings;

public final class ItemSummaryBinding extends ItemCardBinding {

    /**
     * Dirty bits: 1 card data replaced, 2 full rebind; executeBindings acts when either is set
     * (mask 3).
     */
    public long dirtyFlags;

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, all from tagged views; no id map is needed because every bound view is
        // tagged.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock so a setCardData during the pass leaves its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardDataModel cardData = this.mCardData;
        int iconResId = 0;
        long changed = dirtyFlags & 3;
        String title = null;
        String subtitle;
        // A null card with dirty bits set yields null title and subtitle and icon id 0, so the
        // texts are cleared and 0 is passed to setImageIfNonZero.
        if (changed != 0 && cardData != null) {
            subtitle = cardData.subtitle;
            title = cardData.title;
            iconResId = cardData.iconResId;
        } else {
            subtitle = null;
        }
        if (changed != 0) {
            ScanViewBindings.setImageIfNonZero(this.imageView, iconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside mask 3, so the first pass after construction binds all three views
            // even before a card is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        // There are no observed fields, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 36 is the only accepted variable id; it routes to setCardData.
        if (36 != variableId) {
            return false;
        }
        setCardData((CardDataModel) variable);
        return true;
    }

    @Override // app.databinding.ItemCardBinding
    public final void setCardData(CardDataModel cardDataModel) {
        this.mCardData = cardDataModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }
}
