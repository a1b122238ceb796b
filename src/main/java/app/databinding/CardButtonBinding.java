/*
 * Binds a card layout's root container and submit button to two variables, a click listener and a
 * Boolean enabled flag. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * view updates whose bits are set. The invalidateAll call in the constructor marks every update
 * for the first pass, including the one-time visibility animation on the root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.app.R;


import app.binding.BindingAdapters;

public final class CardButtonBinding extends CardViewBinding {

  /**
   * Maps the card_view id to slot 2 of the bindings array so mapBindings puts that view there;
   * slots 0 and 1 hold the root layout and the button cast in the constructor.
   */
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.card_view, 2);
  }


  public CardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private CardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (com.adyen.checkout.card.CardView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.Button) bindings[1]
    );
    // Tags on the mapped views are cleared, and the root instead carries this binding under
    // R.id.dataBinding so the binding can be found from the view.
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, leaving only bit 0x4; every mask in executeBindings (0x6, 0x4,
      // 0x5) includes 0x4, so a full pass applies all updates.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 48 and 53 are the same ids the setters pass to notifyPropertyChanged; any other id
    // returns false so the caller knows it was not handled.
    if (48 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (53 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  @Override
  public final void setEnabled(Boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.mClickListener;
    boolean enabled = false;
    java.lang.Boolean enabledJavaLangBoolean = this.mEnabled;


    // Mask 0x6 is enabled or full invalidate; safeUnbox turns a null Boolean into false, so a
    // button whose flag was never set ends up disabled.
    if ((dirtyFlags & 0x6L) != 0) {



      enabled = ViewDataBinding.safeUnbox(enabledJavaLangBoolean);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Runs only on a full invalidate (0x4), never when just one variable changes.
      BindingAdapters.animateVisibility(this.rootLayout, false, true, false, false);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.submitButton.setEnabled(enabled);
    }
    // Mask 0x5 is clickListener or full invalidate; a null listener is attached as null and so
    // clears the button's listener.
    if ((dirtyFlags & 0x5L) != 0) {

      this.submitButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): enabled
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
