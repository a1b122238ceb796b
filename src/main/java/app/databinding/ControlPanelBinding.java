/*
 * Binds one settings row (an icon, three text views and a switch) to thirteen bindable variables,
 * and turns switch changes into map filter updates on a MapFilterViewModel. Each setter stores its
 * value, ORs in its own dirty bit and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, then refreshes only the views whose guard mask shares a bit with
 * them. Bit 0x2000 is set only by invalidateAll and is part of every guard, so it forces a full
 * refresh. When the switch changes, onCheckedChanged writes the matching selection flag, updates
 * the status and country transition states, and starts two visibility coroutines.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.OnCheckCallback;
import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import app.mapfilter.EnterVisibilityCoroutine;
import app.mapfilter.MapFilterOption;
import app.mapfilter.MapFilterViewModel;
import app.mapfilter.RoamingVisibilityCoroutine;
import app.mapfilter.TransitionState;
import app.mapfilter.ViewAnimator;

public final class ControlPanelBinding extends SettingsSwitchBinding implements OnCheckCallback.Listener {
  /**
   * Starts at -1, so every bit is set, until the constructor's invalidateAll narrows it to the
   * single full-refresh bit 0x2000.
   */
  public long dirtyFlags = -1L;

  /**
   * Passed to the switch in executeBindings; this binding's onCheckedChanged is its listener
   * method, and 1 is its id.
   */
  public final OnCheckCallback clickListener;

  public ControlPanelBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the six views of the inflated layout into an array indexed 0 to 5,
    // which the private constructor casts into the base class's view fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, 6, null, null));
  }

  private ControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts fix which array slot holds which view type: slot 0 is the ConstraintLayout, 1 the
    // ImageView, 5 the SwitchCompat, and 2, 3 and 4 are TextViews. A slot holding another type
    // fails with a ClassCastException.
    super(bindingComponent, root, ((ImageView) bindings[1]), ((SwitchCompat) bindings[5]), ((TextView) bindings[4]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[2]), ((TextView) bindings[3]));
    // Once the views are held in fields, their layout tags are no longer needed and are cleared.
    this.iconView.setTag(null);
    this.toggleSwitch.setTag(null);
    this.titleView.setTag(null);
    this.rowLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.valueView.setTag(null);
    // Stores this binding on the root view under the dataBinding id, so the binding can be looked
    // up from the view later.
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // listeners
    this.clickListener = new OnCheckCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Maps each known binding variable id to its typed setter. An id this layout does not use
    // returns false and leaves nothing stored, and a value of the wrong type fails on the cast.
    boolean variableSet = true;
    if (79 == variableId) {
      setSubtitle((String) variable);
    } else if (28 == variableId) {
      setTextRes((Integer) variable);
    } else if (31 == variableId) {
      setBadgeFlag((Boolean) variable);
    } else if (78 == variableId) {
      setTitle((String) variable);
    } else if (2 == variableId) {
      setToggleFlag((Boolean) variable);
    } else if (26 == variableId) {
      setIcon((Drawable) variable);
    } else if (27 == variableId) {
      setIconRes((Integer) variable);
    } else if (12 == variableId) {
      setChecked((Boolean) variable);
    } else if (72 == variableId) {
      setVisible((Boolean) variable);
    } else if (85 == variableId) {
      setStatusModel((MapFilterOption) variable);
    } else if (86 == variableId) {
      setDetail((MapFilterViewModel) variable);
    } else if (1 == variableId) {
      setModel((TransitionState) variable);
    } else if (22 == variableId) {
      setEnabledFlag((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    // Replaces the flags rather than ORing into them. That is enough because 0x2000 is in every
    // guard of executeBindings, so any bits set by setters are covered by the full refresh anyway.
    synchronized(this) {
        dirtyFlags = 8192L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any nonzero bit means a setter or invalidateAll ran since executeBindings last cleared the
    // flags.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setModel(TransitionState Model) {
    this.mModel = Model;
    synchronized (this) {
      // Bit 0x800 belongs only to the row-layout guard 0x2852, so a new transition state re-runs
      // only the row animation. Example: 0x800 & 0x2852 is 0x800, which is nonzero, and no other
      // mask contains 0x800.
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void setToggleFlag(Boolean Checked) {
    this.mToggleFlag = Checked;
    synchronized (this) {
      // Bit 0x10 is also part of 0x2852: this flag feeds the row animation, not the switch's
      // checked state, which comes from setChecked's bit 0x80.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setChecked(Boolean Selected) {
    this.mChecked = Selected;
    synchronized (this) {
      // Bit 0x80 drives CompoundButtonBindingAdapter.setChecked on the switch; a null value
      // unboxes to false and leaves the switch unchecked.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(12);
    requestRebind();
  }

  @Override
  public final void setEnabledFlag(Boolean enabled) {
    this.mEnabledFlag = enabled;
    synchronized (this) {
      // Bit 0x1000 together with 0x2000 forms the 0x3000 guard, which sets the switch's alpha and
      // enabled state.
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }

  @Override
  public final void setIcon(Drawable Icon) {
    this.mIcon = Icon;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }

  @Override
  public final void setIconRes(Integer Tint) {
    this.mIconRes = Tint;
    synchronized (this) {
      // Bit 0x40 joins 0x2852: the value is unboxed to an int for the row animation, with null
      // becoming 0.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public final void setTextRes(Integer Count) {
    this.mTextRes = Count;
    synchronized (this) {
      // Bit 0x2 also joins 0x2852; both integer resources are unboxed together whenever any of the
      // four row-animation bits is set.
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(28);
    requestRebind();
  }

  @Override
  public final void setBadgeFlag(Boolean Busy) {
    this.mBadgeFlag = Busy;
    synchronized (this) {
      // Bit 0x4 refreshes the visibility of the subtitle and value views together, so the two
      // always get opposite flags.
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(31);
    requestRebind();
  }

  @Override
  public final void setVisible(Boolean Hidden) {
    this.mVisible = Hidden;
    synchronized (this) {
      // Bit 0x100 drives setVisibleOrGone on the switch itself, using the unboxed value.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(72);
    requestRebind();
  }

  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized (this) {
      // Bit 0x8 writes the same string into both the subtitle view and the value view.
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(78);
    requestRebind();
  }

  @Override
  public final void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized (this) {
      // Bit 0x1 refreshes only titleView, which receives this string.
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(79);
    requestRebind();
  }

  @Override
  public final void setStatusModel(MapFilterOption StatusModel) {
    this.mStatusModel = StatusModel;
    synchronized (this) {
      // Bits 0x200 and 0x400 appear in no guard of executeBindings. The status model and detail
      // are read only by onCheckedChanged, so setting them refreshes no view.
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(85);
    requestRebind();
  }

  @Override
  public final void setDetail(MapFilterViewModel Detail) {
    this.mDetail = Detail;
    synchronized (this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setter that runs during the view updates
      // sets bits for the next pass instead of having them lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String subtitle = this.mSubtitle;
    java.lang.Integer count = this.mTextRes;
    java.lang.Boolean busy = this.mBadgeFlag;
    java.lang.String title = this.mTitle;
    java.lang.Boolean checked = this.mToggleFlag;
    android.graphics.drawable.Drawable icon = this.mIcon;
    int countValue = 0;
    java.lang.Integer tint = this.mIconRes;
    java.lang.Boolean selected = this.mChecked;
    java.lang.Boolean hidden = this.mVisible;
    int tintValue = 0;
    TransitionState Model = this.mModel;
    java.lang.Boolean enabledState = this.mEnabledFlag;
    boolean enabledStateValue = false;
    boolean selectedValue = false;
    boolean hiddenValue = false;
    boolean busyValue1 = false;
    boolean busyNot = false;
    float enabledStateValueFloat1F03F = 0.0f;

    // 0x2852 combines the full-refresh bit with the model, toggle flag, icon-resource and
    // text-resource bits; safeUnbox turns a null Integer into 0.
    if ((dirtyFlags & 0x2852L) != 0) {
            countValue = ViewDataBinding.safeUnbox(count);
            tintValue = ViewDataBinding.safeUnbox(tint);
    }
    if ((dirtyFlags & 0x2004L) != 0) {
            busyValue1 = ViewDataBinding.safeUnbox(busy);
            // busyNot negates the unboxed busy value, so exactly one of the subtitle and value
            // views is given true. Example: busy null unboxes to false, busyNot is true, so
            // valueView gets true and subtitleView false.
            busyNot = ViewDataBinding.safeUnbox(!busyValue1);
    }
    if ((dirtyFlags & 0x2080L) != 0) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
    }
    if ((dirtyFlags & 0x2100L) != 0) {
            hiddenValue = ViewDataBinding.safeUnbox(hidden);
    }
    // With enabled true the switch gets alpha 1.0, otherwise 0.3, and its enabled state follows
    // the same value; null counts as disabled.
    if ((dirtyFlags & 0x3000L) != 0) {
        enabledStateValue = ViewDataBinding.safeUnbox(enabledState);
        if((dirtyFlags & 0x3000L) != 0) {
            if(enabledStateValue) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }

        enabledStateValueFloat1F03F = enabledStateValue ? (1.0f) : (0.3f);
    }
        if ((dirtyFlags & 0x2020L) != 0) {
            this.iconView.setImageDrawable(icon);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            if (ViewDataBinding.p >= 11) {
                this.toggleSwitch.setAlpha(enabledStateValueFloat1F03F);
            }
            this.toggleSwitch.setEnabled(enabledStateValue);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, selectedValue);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.toggleSwitch, hiddenValue);
        }
        // Only a full refresh attaches the check listener, so it is set once after construction
        // and again only after a later invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.clickListener, null);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
        }
        if ((dirtyFlags & 0x2852L) != 0) {
            // The row animation receives the raw transition state and toggle flag, either of which
            // may be null, plus the two unboxed ints.
            ViewAnimator.animateVisibility(this.rowLayout, Model, checked, tintValue, countValue);
        }
        if ((dirtyFlags & 0x2008L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
            TextViewBindingAdapter.setText(this.valueView, title);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            ViewUtilsKt.setVisibleOrInvisible(this.subtitleView, busyValue1);
            ViewUtilsKt.setVisibleOrInvisible(this.valueView, busyNot);
        }
  }

  @Override
  public final void onCheckedChanged(boolean checked) {
    MapFilterOption statusModel = this.mStatusModel;
    MapFilterViewModel detail = this.mDetail;
    // Both the option and the view model must be set; if either is null the change is ignored and
    // nothing is written or launched.
    if (detail != null && statusModel != null) {
      // Each row writes the setting it names; CLEVER_AVAILABLE is always on (its switch is
      // disabled) and changes no flag, but the transitions and both coroutines below still run.
      switch (statusModel) {
        case NORMAL_SPEED:
          detail.normalSpeedSelected.set(checked);
          break;
        case FAST_SPEED:
          detail.fastSpeedSelected.set(checked);
          break;
        case LIGHTNING_SPEED:
          detail.lightningSpeedSelected.set(checked);
          break;
        case CLEVER_UNAVAILABLE:
          detail.cleverUnavailableSelected.set(checked);
          break;
        case CLEVER_OUT_OF_ORDER:
          detail.outOfOrderSelected.set(checked);
          break;
        case ROAMING:
          detail.roamingSelected.set(checked);
          break;
        case PLUG_TYPE2:
          detail.plugType2Selected.set(checked);
          break;
        case PLUG_CHADEMO:
          detail.plugChademoSelected.set(checked);
          break;
        case PLUG_CCS:
          detail.plugCcsSelected.set(checked);
          break;
        default:
          break;
      }
      TransitionState in = TransitionState.IN;
      TransitionState out = TransitionState.OUT;
      // The status rows slide in while cleverAvailableSelected is on and out when it goes off;
      // a state that already matches is left as it is.
      TransitionState statusState = detail.statusFilterState.get();
      if (detail.cleverAvailableSelected.get()) {
        if (statusState != in) {
          detail.statusFilterState.set(in);
        }
      } else if (statusState == in || statusState == TransitionState.IDLE) {
        detail.statusFilterState.set(out);
      }
      // The country row follows roamingSelected, whichever option was toggled.
      TransitionState countryState = detail.countryFilterState.get();
      if (detail.roamingSelected.get()) {
        if (countryState != in) {
          detail.countryFilterState.set(in);
        }
      } else if (countryState == in || countryState == TransitionState.IDLE) {
        detail.countryFilterState.set(out);
      }
      // Both coroutines start on the view model's scope only after the selection flag and both
      // transition states are written. They start on every handled change, even when no state
      // moved.
      CoroutineLauncher.launch(ViewModelKt.getViewModelScope(detail), null, 0, new RoamingVisibilityCoroutine(detail, null), 3);
      CoroutineLauncher.launch(ViewModelKt.getViewModelScope(detail), null, 0, new EnterVisibilityCoroutine(detail, null), 3);
    }
  }
}
