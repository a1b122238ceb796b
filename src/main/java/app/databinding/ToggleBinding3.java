/*
 * Keeps one plug option row in step with a PlugOption. The option's visibility, enabled state,
 * title and icon resources are copied to the row. A click on the row is accepted only while the
 * option is enabled; it flips the selection and reports the new value through the option's
 * onToggle callback. Bit 0x1 means the selection changed, 0x2 new data and 0x4 a full refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickCallback;
import app.carselect.PlugOption;
import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a PlugOption to a clickable row with an icon, a label and a switch. The switch's checked
 * state follows data.getSelected(), which is observed as local field 0.
 */
public final class ToggleBinding3 extends SwitchRowBinding implements ClickCallback.ClickHandler {
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final ClickCallback clickListener;

  public ToggleBinding3(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 the icon, 2 the label and 3 the switch.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, 4, null, null));
  }

  private ToggleBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView) bindings[1]), ((SwitchCompat) bindings[3]), ((TextView) bindings[2]));
    this.rootLayout = ((ConstraintLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.iconView.setTag(null);
    this.toggleSwitch.setTag(null);
    this.labelView.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only local field 0 (data.getSelected()) is observed. Its change sets bit 0x1, which refreshes
    // only the checked state.
    if (localFieldId != 0) {
      return false;
    }
    ObservableBoolean Selection = (ObservableBoolean) object;
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
          changed = true;
      }
    }
    return changed;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 58 is handled; any other id returns false and stores nothing.
    if (58 == variableId) {
      setData((PlugOption) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int sourceId) {
    PlugOption data = this.mData;
    // Clicks do nothing without data or while the option is disabled.
    if (data != null && data.getEnabled()) {
      ObservableBoolean dataSelection = data.getSelected();
      // The flipped value is computed once and used for both the stored selection and the
      // callback. Example: a selection of false becomes true, onToggle receives true, and the
      // observed selection then sets bit 0x1 so the switch is rechecked.
      boolean data_selectionb = !dataSelection.get();
      dataSelection.set(data_selectionb);
      Function1<Boolean, Unit> onToggle = data.getOnToggle();
      // onToggle is optional; the selection still flips when it is null.
      if (onToggle != null) {
        onToggle.invoke(data_selectionb);
      }
    }
  }

  @Override
  public final void setData(PlugOption Data) {
    this.mData = Data;
    synchronized (this) {
      // Bit 0x2 is in both guards, so new data refreshes every view and re-registers the
      // selection.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean data_selectionb = null;
    int dataVisibility = 0;
    int SelectionB = 0;
    int dataTitleRes = 0;
    boolean dataEnabled = false;
    int dataIconRes = 0;
    PlugOption data = this.mData;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // Without data the defaults stay: visibility 0, which is View.VISIBLE, enabled
                // false and resource ids 0. The row therefore stays shown but disabled.
                if(data != null) {
                  dataVisibility = data.getVisibility();
                  dataEnabled = data.getEnabled();
                  dataTitleRes = data.getTitleRes();
                  dataIconRes = data.getIconRes();
                }
            }

            if((data) != (null)) {
                data_selectionb = data.getSelected();
            }
            // Called on every pass, even with null, so local field 0 follows the current data's
            // selection.
            updateRegistration(0, data_selectionb);

            if(data_selectionb != null) {
                SelectionB = data_selectionb.get() ? 1 : 0;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // getVisibility must return a View visibility constant, since it is passed to
            // setVisibility unchanged.
            this.rootLayout.setVisibility(dataVisibility);
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener, dataEnabled);
            ViewUtilsKt.setImageResourceSafe(this.iconView, dataIconRes);
            this.toggleSwitch.setEnabled(dataEnabled);
            ViewUtilsKt.setTextResource(this.labelView, dataTitleRes);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A selection-only change (0x1) updates just the checked state; visibility, icon and
            // label are not reapplied.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, (SelectionB) != (0));
        }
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
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of both guards, so the first pass after construction binds every view.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
