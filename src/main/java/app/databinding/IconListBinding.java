/*
 * Shows the icon of the item at the selected index of a list, and hides the image view when that
 * item is missing or not visible. setItems and setSelectedIndex each set one dirty bit, and
 * invalidateAll sets 0x4. The single guard 0x7 covers all three, so any change recomputes both the
 * visibility and the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core2.ViewUtilsKt;
import app.map.ui.PoiDisplayInfo;

import java.util.List;

public final class IconListBinding extends ChargerListBinding {
  public long dirtyFlags = -1L;

  public IconListBinding(DataBindingComponent bindingComponent, View root) {
    // With a count of 1, mapBindings yields a one-slot array whose slot 0 is the ImageView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, 1, null, null));
  }

  private IconListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView) bindings[0]));
    this.iconView.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids other than 60 and 59 return false and store nothing; the List cast is unchecked, so its
    // element type is not verified here.
    if (60 == variableId) {
      setSelectedIndex((Integer) variable);
    } else if (59 == variableId) {
      setItems((List<PoiDisplayInfo>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is set only here and is part of the 0x7 guard, so the first pass after construction
        // always binds.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setItems(List<PoiDisplayInfo> Items) {
    this.mItems = Items;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(59);
    requestRebind();
  }

  @Override
  public final void setSelectedIndex(Integer SelectedIndex) {
    this.mSelectedIndex = SelectedIndex;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(60);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer selectedIndex = this.mSelectedIndex;
    java.util.List<PoiDisplayInfo> items = this.mItems;
    int itemsselectedIndexImageId = 0;
    boolean itemsselectedIndexIsVisible = false;
    int selectedIndexValue = 0;
    PoiDisplayInfo itemsselectedIndex = null;

        if((dirtyFlags & 0x7L) != 0) {

            // A null selected index unboxes to 0, so the lookup then uses position 0.
            selectedIndexValue = ViewDataBinding.safeUnbox(selectedIndex);

            // Without a list the item stays null, which leaves visibility false and image id 0, so
            // the view is hidden.
            if(items != null) {
                itemsselectedIndex = (PoiDisplayInfo) ViewDataBinding.n(selectedIndexValue, items);
            }

            // A null item from the lookup keeps the same defaults: the view is hidden and the
            // image id is 0.
            if(itemsselectedIndex != null) {
                itemsselectedIndexIsVisible = itemsselectedIndex.isVisible();

                itemsselectedIndexImageId = itemsselectedIndex.getImageId();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.iconView, itemsselectedIndexIsVisible);
            ViewUtilsKt.setImageResourceSafe(this.iconView, itemsselectedIndexImageId);
        }
  }
}
