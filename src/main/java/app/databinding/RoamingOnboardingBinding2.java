/*
 * Binds a RoamingOnboardingInfoItem to an icon, a title and a subtitle. Bit 0x1 marks a new item
 * and 0x2 a full invalidation. Either bit makes executeBindings read the item's title, icon
 * resource and text, and push them to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.ixvovo.bright.roaming.model.RoamingOnboardingInfoItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;

public final class RoamingOnboardingBinding2 extends RoamingOnboardingBinding {
  public RoamingOnboardingBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root layout at 0, the icon at 1, the subtitle at 2 and the title at 3,
    // matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private RoamingOnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 36 is the item; other ids return false.
    if (36 == variableId) {
      setItem((RoamingOnboardingInfoItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(RoamingOnboardingInfoItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays 0 when there is no item, so the icon then receives resource id 0.
    int itemIconRes = 0;
    RoamingOnboardingInfoItem item = mItem;
    String itemTitle = null;
    String itemText = null;

    // 0x3 covers both a new item and a full invalidation. A null item leaves both strings null and
    // the icon id 0.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.iconRes
          itemIconRes = item.getIconRes();
          // read item.text
          itemText = item.getText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewUtilsKt.setImageResourceSafe(this.iconView, itemIconRes);
      // The title view shows the item's text and the subtitle view shows its title.
      TextViewBindingAdapter.setText(this.titleText, itemText);
      TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
    }
  }
  public long mDirtyFlags = -1L;
}
