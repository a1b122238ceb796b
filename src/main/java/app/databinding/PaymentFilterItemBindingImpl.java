/*
 * Binds a FilterItem, a selected flag and a hint flag onto the filter row's views. Each setter
 * stores its value, raises a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and updates only the views whose inputs changed. The item's
 * totalKwh observable is registered in slot 0, and D routes that slot to the handler that marks
 * bit 0x1, which refreshes only the amount text.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixvovo.bright.consumption.model.FilterItem;
import dk.ixvovo.bright.consumption.model.SessionPaymentOption;

import app.consumption.ViewAnimations;
import app.core2.ViewUtilsKt;

public final class PaymentFilterItemBindingImpl extends PaymentFilterItemBinding {
  /**
   * Bits are 0x1 totalKwh changed, 0x2 selected, 0x4 item, 0x8 showHint and 0x10 full
   * invalidation. Bits 0x20 to 0x100 are set only inside executeBindings, to record which branch a
   * condition took. The field starts at -1, but the constructor resets it to 0x10.
   */
  public long mDirtyFlags = -1L;

  public PaymentFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Uses four slots with no include layouts and no id-only views: slot 0 is the root container,
    // and slots 1 to 3 are icon, name and amount.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private PaymentFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
    // Clears the tags that mapBindings used to locate these views.
    this.icon.setTag(null);
    this.name.setTag(null);
    this.amount.setTag(null);
    this.container.setTag(null);
    // Lets DataBindingUtil.getBinding on the root return this object.
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 is part of every mask tested in executeBindings, so the next pass refreshes all
        // four views.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each id matches the one its setter passes to notifyPropertyChanged. Values for 34 and 30 are
    // unboxed, so a null value throws NullPointerException. An unknown id returns false without
    // touching state.
    if (34 == variableId) {
        setSelected((Boolean) variable);
    }
    else if (36 == variableId) {
        setItem((FilterItem) variable);
    }
    else if (30 == variableId) {
        setShowHint((Boolean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // localFieldId is the slot given to updateRegistration. Only slot 0, the item's totalKwh,
    // exists, and it is marked dirty only for field id 0.
    switch (localFieldId) {
      case 0 :
        return onChangeItemTotalKwh((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemTotalKwh(ObservableField<String> ItemTotalKwh, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setSelected(boolean Selected) {
    this.mSelected = Selected;
    // The value is stored before the bit is set under the lock, so a pass that takes the bit reads
    // the new value.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }
  @Override
  public final void setItem(FilterItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    requestRebind();
  }
  @Override
  public final void setShowHint(boolean ShowHint) {
    this.mShowHint = ShowHint;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selected = mSelected;
    FilterItem item = mItem;
    boolean showHint = mShowHint;
    Drawable containerBackground = null;
    String amountText = null;
    String itemName = null;
    SessionPaymentOption itemType = null;
    boolean isNotHome = false;
    boolean iconVisible = false;

    // The background depends only on selected; for example, selected true loads
    // filter_item_background_selected.
    if ((dirtyFlags & 0x12L) != 0) {
        if(selected) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
        Context context = this.container.getContext();
        containerBackground = AppCompatResources.getDrawable(context, selected
                ? dk.ixvovo.app.R.drawable.filter_item_background_selected
                : dk.ixvovo.app.R.drawable.filter_item_background);
    }
    // 0x1d covers totalKwh, item, showHint and full invalidation, which are all the inputs of the
    // amount, name and icon.
    if ((dirtyFlags & 0x1dL) != 0) {
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> itemTotalKwh = null;
            if(item != null) {
                itemTotalKwh = item.getTotalKwh();
            }
            // Moves slot 0 to the current item's totalKwh, or clears it when item is null, so only
            // the shown item's field stays observed.
            updateRegistration(0, itemTotalKwh);
            String itemTotalKwhGet = null;
            if(itemTotalKwh != null) {
                itemTotalKwhGet = itemTotalKwh.get();
            }
            // With no item, or no value in the field, the format argument is null.
            amountText = this.amount.getResources().getString(dk.ixvovo.app.R.string.consumption_x_kwh, itemTotalKwhGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if(item != null) {
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if(item != null) {
                itemType = item.getType();
            }

            // A null item gives a null type, which also counts as not HOME.
            isNotHome = itemType != SessionPaymentOption.HOME;
            if(isNotHome) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }

    // The icon is only shown for non-home payment types while no hint is shown
    iconVisible = ((dirtyFlags & 0x100L) != 0) ? !showHint : false;
    // Example: a non-HOME item with showHint false sets 0x100 and keeps iconVisible true, while
    // showHint true or a HOME type (0x80) gives false. When 0x1c is clear, isNotHome stays false,
    // but the visibility update below is skipped then too.
    if ((dirtyFlags & 0x1cL) == 0 || !isNotHome) {
        iconVisible = false;
    }

    // Runs on an item change or full invalidation; itemType was already read above because 0x1c
    // contains both bits.
    if ((dirtyFlags & 0x14L) != 0) {
        ImageView iconView = this.icon;
        // ordinal+1 turns a null type into 0, which falls to default and leaves the current image.
        // The first declared constant gets ic_brick, the second gets ic_creditcard, and the third
        // clears the image with resource 0.
        switch (itemType == null ? 0 : itemType.ordinal() + 1) {
            case 1:
                iconView.setImageResource(dk.ixvovo.app.R.drawable.ic_brick);
                break;
            case 2:
                iconView.setImageResource(dk.ixvovo.app.R.drawable.ic_creditcard);
                break;
            case 3:
                iconView.setImageResource(0);
                break;
            default:
                break;
        }
        TextViewBindingAdapter.setText(this.name, itemName);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        ViewUtilsKt.setVisibleOrGone(this.icon, iconVisible);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setText(this.amount, amountText);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.container.setBackground(containerBackground);
    }
  }
}
