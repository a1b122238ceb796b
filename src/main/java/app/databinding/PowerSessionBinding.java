/*
 * Binds one session row. A SessionItem supplies date, cost and cost unit to three text views, and
 * a nullable Boolean selected chooses the colours. The setters set bit 0x1 (selected) or 0x2
 * (item), and x() sets the full bit 0x4. i() applies colours under mask 0x5 and texts under mask
 * 0x6, so a change to one input leaves the other input's views untouched.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.power.model.SessionItem;

public final class PowerSessionBinding extends SessionItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the unit container is reached by id, as slot 4; slots 0 to 3 are the container and
        // the three texts passed to the superclass.
        sViewsWithIds.put(dk.ixvovo.app.R.id.value_unit_container, 4);
    }

    public long mDirtyFlags = -1L;

    public PowerSessionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PowerSessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        this.primaryText.setTag(null);
        this.itemContainer.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        x();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Id 34 is selected and id 36 is item; any other id returns false.
        if (34 == variableId) {
            setSelected((Boolean) object);
        }
        else if (36 == variableId) {
            setItem((SessionItem) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock, then calls h(34) and I(); setItem follows the
     * same order with bit 0x2 and id 36.
     */
    @Override
    public final void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        h(34);
        I();
    }

    @Override
    public final void setItem(SessionItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        h(36);
        I();
    }

    @Override
    public final void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        SessionItem item = this.item;
        boolean selectedJavaLangObjectNull = false;
        java.lang.String itemCostUnit = null;
        java.lang.String itemDate = null;
        java.lang.String itemCost = null;
        int textAppearanceCaption10Color11ColorAccentColorWhite1 = 0;
        int colorAccentColorWhite = 0;
        int drawablePowerSessionSelectedBackgroundColorAccentColorWhite1 = 0;
        int textAppearanceCaption12WhiteColorWhiteColorAccent1 = 0;

        // Example: selected true gives white text on all three views and a colorAccent background;
        // false or null gives colorAccent text on white.
        if ((dirtyFlags & 0x5) != 0) {
            // safeUnbox turns a null selected into false, so an unset selection draws the
            // unselected colours.
            selectedJavaLangObjectNull = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x5) != 0) {
                if(selectedJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;

                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;

                }
            }

                // read selected ? @color/white : @color/colorAccent
                textAppearanceCaption12WhiteColorWhiteColorAccent1 = selectedJavaLangObjectNull ? ViewDataBinding.m(secondaryText, dk.ixvovo.app.R.color.white) : ViewDataBinding.m(secondaryText, dk.ixvovo.app.R.color.colorAccent);
                // read selected ? @color/white : @color/colorAccent
                drawablePowerSessionSelectedBackgroundColorAccentColorWhite1 = selectedJavaLangObjectNull ? ViewDataBinding.m(tertiaryText, dk.ixvovo.app.R.color.white) : ViewDataBinding.m(tertiaryText, dk.ixvovo.app.R.color.colorAccent);
                // read selected ? @color/white : @color/colorAccent
                colorAccentColorWhite = selectedJavaLangObjectNull ? ViewDataBinding.m(primaryText, dk.ixvovo.app.R.color.white) : ViewDataBinding.m(primaryText, dk.ixvovo.app.R.color.colorAccent);
                // read selected ? @color/colorAccent : @color/white
                textAppearanceCaption10Color11ColorAccentColorWhite1 = selectedJavaLangObjectNull ? ViewDataBinding.m(itemContainer, dk.ixvovo.app.R.color.colorAccent) : ViewDataBinding.m(itemContainer, dk.ixvovo.app.R.color.white);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // A null item leaves all three strings null, and those nulls are still passed to the
            // text views below.
            if (item != null) {
                // read item.costUnit
                itemCostUnit = item.getCostUnit();
                // read item.date
                itemDate = item.getDate();
                // read item.cost
                itemCost = item.getCost();
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.secondaryText.setTextColor(textAppearanceCaption12WhiteColorWhiteColorAccent1);
            // A new ColorDrawable is created on each colour pass, replacing the container's
            // background.
            this.itemContainer.setBackground(new ColorDrawable(textAppearanceCaption10Color11ColorAccentColorWhite1));
            this.tertiaryText.setTextColor(drawablePowerSessionSelectedBackgroundColorAccentColorWhite1);
            this.primaryText.setTextColor(colorAccentColorWhite);
        }
        if ((dirtyFlags & 0x6) != 0) {
            // Cost unit goes to secondaryText, cost to tertiaryText and date to primaryText,
            // matching the colour assignments above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, itemCostUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, itemCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, itemDate);
        }
    }

    @Override
    public final boolean q() {
        // True while any of the bits 0x1, 0x2 or 0x4 is pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void x() {
        synchronized(this) {
            // Replaces pending bits with 0x4, which is in both masks, so the next i() redoes both
            // colours and texts.
            mDirtyFlags = 0x4L;
        }
        I();
    }
}
