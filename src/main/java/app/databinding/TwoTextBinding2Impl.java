package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bririfen.BririFenItem;

/**
 * One power subscription row (power_subscription_item): the item's type as title, its address
 * below, and a tap on the row hands the item's id to the item's onClick.
 */
public final class TwoTextBinding2Impl extends TwoTextBinding2 {
  /** The binding variable id BririFenItemBinder sets the item under. */
  public static final int ITEM_VARIABLE_ID = 36;
  public long mDirtyFlags = -1L;

  public TwoTextBinding2Impl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private TwoTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    mTitleView.setTag(null);
    mSubtitleView.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId != ITEM_VARIABLE_ID) {
      return false;
    }
    setItem((BririFenItem) variable);
    return true;
  }

  public final void setItem(BririFenItem item) {
    mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(ITEM_VARIABLE_ID);
    requestRebind();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // The item is a plain value, so no observable slot reports changes.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    final BririFenItem item = mItem;
    mTitleView.setText(item != null ? item.getType() : null);
    mSubtitleView.setText(item != null ? item.getAddress() : null);
    getRoot().setOnClickListener(item == null ? null : v -> item.getOnClick().invoke(item.getId()));
    getRoot().setClickable(item != null);
  }
}
