/*
 * Fills a subscription selector row from a SubscriptionSelectorItem. setItem, or T with variable
 * id 36, stores the item and sets bit 0x1, and x() sets the initial bit 0x2. i() clears the mask
 * and, for either bit, copies the item's image URL, name, description, selected flag and power
 * flag into the row's views. There are no observable local fields, so D always returns false and
 * the views change only when i() runs with a mask set by these methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.map.ui.MapBindingsKt;

import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem;

public final class SubscriptionSelectorItemBindingImpl extends SubscriptionSelectorBinding {

    /**
     * Maps two layout ids, icon_background and divider, to slots 6 and 7 of the eight slots handed
     * to C.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.icon_background, 6);
        sViewsWithIds.put(dk.ixvovo.app.R.id.divider, 7);
    }

    public SubscriptionSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, C(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped once.
    private SubscriptionSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed up in the superclass's parameter order, 1, 5, 4, 7, 2, 0, 3, not in
        // numeric order; slot 7 is the divider found through sViewsWithIds.
        super(bindingComponent, root, ((ImageView) bindings[1]), ((ImageView) bindings[5]), ((TextView) bindings[4]), ((View) bindings[7]), ((ImageView) bindings[2]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[3]));
        // Starts with every bit set; x() immediately narrows the mask to 0x2.
        mDirtyFlags = -1;
        this.iconImage.setTag(null);
        this.selectedImage.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowImage.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With a null item every local keeps its default: null texts and URL, and selected and
        // power false. The row then shows iconImage's flag true, selectedImage and arrowImage
        // false, and loadImage receives a null URL.
        SubscriptionSelectorItem item = mItem;
        String itemImageUrl = null;
        boolean itemPower = false;
        boolean itemSelected = false;
        String itemDescription = null;
        String itemSubscriptionName = null;
        boolean powerIconAndroidViewVisibilityItemPowerViewGoneViewVISIBLEBoolean0 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.power
                    itemPower = item.isPower();
                    // read item.subscriptionName
                    itemSubscriptionName = item.getSubscriptionName();
                    // read item.selected
                    itemSelected = item.isSelected();
                    // read item.description
                    itemDescription = item.getDescription();
                }

            // Example: power true gives iconImage false and arrowImage true; power false gives the
            // reverse. The two views always receive opposite flags.
            powerIconAndroidViewVisibilityItemPowerViewGoneViewVISIBLEBoolean0 = !itemPower;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.iconImage, powerIconAndroidViewVisibilityItemPowerViewGoneViewVISIBLEBoolean0);

            // loadImage runs with the URL even when iconImage has just received a false flag.
            MapBindingsKt.loadImage(this.iconImage, itemImageUrl);
            ViewUtilsKt.setVisibleOrGone(this.selectedImage, itemSelected);
            TextViewBindingAdapter.setText(this.subtitleText, itemDescription);
            ViewUtilsKt.setVisibleOrGone(this.arrowImage, itemPower);
            TextViewBindingAdapter.setText(this.titleText, itemSubscriptionName);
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
            // 36 is the only accepted variable id; any other id returns false.
            case 36:
                setItem((SubscriptionSelectorItem) variable);
                variableSet = true;
                break;

            default: variableSet = false; break;
        }

        return variableSet;
    }

    @Override
    public final void setItem(SubscriptionSelectorItem Item) {
        // The item is stored outside the lock, and only bit 0x1 is set under it; h(36) and I()
        // follow.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        h(36);
        super.I();
    }
}
