/*
 * Binds one RoamingCountry variable to a TextView inside a FrameLayout, writing the country's name
 * into the text whenever the country is set or the binding is fully invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RoamingCountryBinding2 extends RoamingCountryBinding {

  public RoamingCountryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // With neither includes nor an id map, the two slots are the FrameLayout and the TextView in
    // the order cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private RoamingCountryBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.FrameLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
    );
    this.container.setTag(null);
    this.countryNameText.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 alone passes mask 0x3, so the first pass sets the name text even before setCountry
      // is called.
      mDirtyFlags = 0x2L;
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
    // Id 15 matches the id setCountry notifies with; other ids return false.
    if (15 == variableId) {
      setCountry((dk.ixvovo.bright.map_filter.model.RoamingCountry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setCountry(dk.ixvovo.bright.map_filter.model.RoamingCountry Country) {
    this.mCountry = Country;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    dk.ixvovo.bright.map_filter.model.RoamingCountry country = mCountry;
    java.lang.String countryCountryName = null;

    // For a null country the name stays null, and null is what gets passed to setText below; for
    // example, the first pass after construction writes null.
    if ((dirtyFlags & 0x3L) != 0 && (country) != (null)) {
      // read country.getCountryName()
      countryCountryName = country.getCountryName();
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.countryNameText, countryCountryName);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so a change inside the same country object is not
    // shown until setCountry is called again.
    return false;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): country
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
