/*
 * Binds a smart-charging effect sheet to an ActionButtonsViewModel: three buttons, a button
 * container, a progress bar, a root layout and three included amount-label items. The items
 * represent 1, 2 and 3 phases, and clicking one writes that number into the view model's effect
 * value. Observable changes and setViewModel set bits in dirtyFlags under the object's lock and
 * request a rebind. executeBindings then snapshots and clears the bits, reads the saved,
 * effect-value and loading fields, and derives enabled states and visibility from them. Button
 * clicks return through ClickCallback ids and call save, close or confirm on the view model's
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import callback.ClickCallback;
import app.progress.ActionButtonsViewModel;
import app.station.ScanViewBindings;
import app.core2.ViewUtilsKt;
import dk.ixvovo.app.R;

public final class SmartChargingEffectsBinding extends ActionButtonsBinding implements ClickCallback.ClickHandler {
  // listeners
  public final ClickCallback mCallback4;

  /**
   * Ids and wiring: 4 primary, 6 secondary and 5 tertiary buttons; 3, 2 and 1 sit on the roots of
   * amountLabelsOne, amountLabelsTwo and amountLabelsThree.
   */
  public final ClickCallback mCallback1;

  public final ClickCallback mCallback6;

  public final ClickCallback mCallback3;

  public final ClickCallback mCallback5;

  public final ClickCallback mCallback2;

  // runtime flags
  public long dirtyFlags = -1L;

  /**
   * Slot 1 (buttonLayout) hosts three io_effect_item includes at binding indices 7 to 9. Views at 10
   * to 17 only carry ids, so the array has 18 entries in all.
   */
  public static final IncludedLayouts includes = new IncludedLayouts(18);
  static {
    String[] layout0 = new String[]{"io_effect_item", "io_effect_item", "io_effect_item"};
    includes.a(1, new int[]{7, 8, 9},
        new int[]{R.layout.io_effect_item, R.layout.io_effect_item,
        R.layout.io_effect_item}, layout0);
  }

  /**
   * Slots 10 to 17 are views found by id only; none of them is cast into a field.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.scroll_view, 10);
    viewsWithIds.put(R.id.scroll_view_content, 11);
    viewsWithIds.put(R.id.effect_header, 12);
    viewsWithIds.put(R.id.effect_subtitle, 13);
    viewsWithIds.put(R.id.effect_description, 14);
    viewsWithIds.put(R.id.plug_icon, 15);
    viewsWithIds.put(R.id.effect_saved_header, 16);
    viewsWithIds.put(R.id.effect_saved_subtitle, 17);
  }

  public SmartChargingEffectsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }

  private SmartChargingEffectsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The includes are passed in reverse order: amountLabelsOne comes from slot 9 and
    // amountLabelsThree from slot 7, while slot 1 becomes buttonLayout.
    super(bindingComponent, root,
        (Button) bindings[2],
        (Button) bindings[6],
        (Button) bindings[3],
        (ConstraintLayout) bindings[1],
        (AmountLabelsBinding) bindings[9],
        (AmountLabelsBinding) bindings[8],
        (AmountLabelsBinding) bindings[7],
        (ProgressBar) bindings[4],
        (ConstraintLayout) bindings[5]);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.buttonLayout.setTag(null);
    setContainedBinding(this.amountLabelsOne);
    setContainedBinding(this.amountLabelsTwo);
    setContainedBinding(this.amountLabelsThree);
    this.progressBar.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback4 = new ClickCallback(this, 4);
    mCallback1 = new ClickCallback(this, 1);
    mCallback6 = new ClickCallback(this, 6);
    mCallback3 = new ClickCallback(this, 3);
    mCallback5 = new ClickCallback(this, 5);
    mCallback2 = new ClickCallback(this, 2);
    // Runs after the callbacks exist so the first full rebind can attach them.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x80 is the full-rebind bit and appears in every view-model mask below, so everything is
        // re-read and the static item setup runs again.
        dirtyFlags = 0x80L;
    }
    amountLabelsThree.invalidateAll();
    amountLabelsTwo.invalidateAll();
    amountLabelsOne.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Own bits are checked first under the lock, then each include, stopping at the first pending
    // one.
    if (amountLabelsThree.hasPendingBindings()) {
        return true;
    }
    if (amountLabelsTwo.hasPendingBindings()) {
        return true;
    }
    if (amountLabelsOne.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 86 is handled; other ids return false, and a value of another type fails
    // the cast.
    if (86 == variableId) {
      setViewModel((ActionButtonsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  // Marks the dirty bit of the observable or included binding that changed.
  @Override
  public final boolean D(int localFieldId, int fieldId, Object object) {
    // Local ids 0, 1 and 3 are the view-model observables registered in executeBindings; 2, 4 and
    // 5 are the included items. Unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowPostponeHours((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelPhases((ObservableInt) object, fieldId);
      case 2 :
        return onChangeItemEffect2((AmountLabelsBinding) object, fieldId);
      case 3 :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeItemEffect3((AmountLabelsBinding) object, fieldId);
      case 5 :
        return onChangeItemEffect1((AmountLabelsBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelShowPostponeHours(ObservableBoolean ViewModelShowPostponeHours, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhases(ObservableInt ViewModelPhases, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemEffect2(AmountLabelsBinding ItemEffect2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemEffect3(AmountLabelsBinding ItemEffect3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemEffect1(AmountLabelsBinding ItemEffect1, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Taking and clearing the flags in one locked step lets a change during the rebind schedule a
    // new pass rather than vanish.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    ActionButtonsViewModel viewModel = this.viewModel;
    boolean viewModelShowPostponeHoursGet = false;
    boolean viewModelShowPostponeHoursGetInvert = false;
    int viewModelPhasesGet = 0;
    boolean viewModelLoadingGet = false;
    ObservableBoolean viewModelLoading = null;
    boolean viewModelLoadingGetInvert = false;

    // 0xcb = 0x80 (full) | 0x40 (new view model) | 0x8 (loading) | 0x2 (effect value) | 0x1
    // (getSaved field).
    if ((dirtyFlags & 0xcbL) != 0) {
        // 0xc9 includes the loading bit, so the saved value is re-read whenever loading changes,
        // since the item enabled state needs both.
        if ((dirtyFlags & 0xc9L) != 0) {
                ObservableBoolean viewModelShowPostponeHours = null;
                if (viewModel != null) {
                    viewModelShowPostponeHours = viewModel.getSaved();
                }
                updateRegistration(0, viewModelShowPostponeHours);
                if (viewModelShowPostponeHours != null) {
                    viewModelShowPostponeHoursGet = viewModelShowPostponeHours.get();
                }
                // A missing observable or view model reads as false, which makes the inverted
                // value true.
                viewModelShowPostponeHoursGetInvert = !viewModelShowPostponeHoursGet;

            // Local bits outside the observed range record the branch: 0x200 when not saved, 0x100
            // when saved. Only 0x200 is acted on below.
            if ((dirtyFlags & 0xc9L) != 0) {
                if (viewModelShowPostponeHoursGetInvert) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0xc2 covers the effect value bit plus view-model change and full rebind; a missing
        // observable leaves the value at 0.
        if ((dirtyFlags & 0xc2L) != 0) {
                ObservableInt viewModelPhases = null;
                if (viewModel != null) {
                    viewModelPhases = viewModel.getEffectValue();
                }
                updateRegistration(1, viewModelPhases);
                if (viewModelPhases != null) {
                    viewModelPhasesGet = viewModelPhases.get();
                }
        }
        // viewModelLoading is declared outside this block so the 0x200 branch below can reuse it.
        if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                viewModelLoadingGetInvert = !viewModelLoadingGet;
        }
    }
    // When only the saved flag changed, the loading block above is skipped; this bit forces
    // loading to be read anyway so itemsEnabled sees a real value instead of the default false.
    if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateRegistration(3, viewModelLoading);
            if (viewModelLoading != null) {
                viewModelLoadingGet = viewModelLoading.get();
            }
            viewModelLoadingGetInvert = !viewModelLoadingGet;
    }
    // the effect items are only clickable while postpone hours are hidden and nothing is loading
    boolean itemsEnabled = false;
    // Example: saved false and loading false gives invert true, then itemsEnabled = true; saved
    // true leaves itemsEnabled false whatever loading is.
    if ((dirtyFlags & 0xc9L) != 0 && viewModelShowPostponeHoursGetInvert) {
            itemsEnabled = viewModelLoadingGetInvert;
    }

    // All three buttons are enabled only while not loading; buttonLayout's visibility follows
    // not-loading and rootLayout's follows loading, so the two swap.
    if ((dirtyFlags & 0xc8L) != 0) {
        this.primaryButton.setEnabled(viewModelLoadingGetInvert);
        this.secondaryButton.setEnabled(viewModelLoadingGetInvert);
        this.tertiaryButton.setEnabled(viewModelLoadingGetInvert);
        ScanViewBindings.animateVisibility(this.buttonLayout, viewModelLoadingGetInvert, null, null, 0, null);
        ScanViewBindings.animateVisibility(this.rootLayout, viewModelLoadingGet, null, null, null, 0);
    }
    // Fixed per item: each gets its click callback, a maximum of 1, 2 or 3, and its pair of phase
    // strings from the root's resources.
    if ((dirtyFlags & 0x80L) != 0) {
        this.primaryButton.setOnClickListener(mCallback4);
        this.secondaryButton.setOnClickListener(mCallback6);
        this.tertiaryButton.setOnClickListener(mCallback5);
        this.amountLabelsOne.getRoot().setOnClickListener(mCallback3);
        this.amountLabelsOne.setMaxAmount(1);
        this.amountLabelsOne.setMinLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_1_phases_subtitle));
        this.amountLabelsOne.setMaxLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_1_phases_title));
        this.amountLabelsTwo.getRoot().setOnClickListener(mCallback2);
        this.amountLabelsTwo.setMaxAmount(2);
        this.amountLabelsTwo.setMinLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_2_phases_subtitle));
        this.amountLabelsTwo.setMaxLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_2_phases_title));
        this.amountLabelsThree.getRoot().setOnClickListener(mCallback1);
        this.amountLabelsThree.setMaxAmount(3);
        this.amountLabelsThree.setMinLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_3_phases_subtitle));
        this.amountLabelsThree.setMaxLabel(getRoot().getResources().getString(R.string.smart_charging_effect_sheet_3_phases_title));
    }
    // The secondary and tertiary buttons and the progress bar are shown only when the getSaved
    // field is true.
    if ((dirtyFlags & 0xc1L) != 0) {
        ViewUtilsKt.setVisibleOrGone(this.secondaryButton, viewModelShowPostponeHoursGet);
        ViewUtilsKt.setVisibleOrGone(this.tertiaryButton, viewModelShowPostponeHoursGet);
        ViewUtilsKt.setVisibleWithAnimation(this.progressBar, viewModelShowPostponeHoursGet);
    }
    // All three items share one enabled state because it depends only on the saved and loading
    // flags.
    if ((dirtyFlags & 0xc9L) != 0) {
        this.amountLabelsOne.getRoot().setEnabled(itemsEnabled);
        this.amountLabelsTwo.getRoot().setEnabled(itemsEnabled);
        this.amountLabelsThree.getRoot().setEnabled(itemsEnabled);
    }
    // Every item receives the same effect value as its minimum; for example value 2 gives items
    // with min 2 and max 1, 2 and 3 respectively.
    if ((dirtyFlags & 0xc2L) != 0) {
        this.amountLabelsOne.setMinAmount(viewModelPhasesGet);
        this.amountLabelsTwo.setMinAmount(viewModelPhasesGet);
        this.amountLabelsThree.setMinAmount(viewModelPhasesGet);
    }
    // Each include is asked to run its pending work on every pass, whatever bits were dirty.
    amountLabelsThree.j();
    amountLabelsTwo.j();
    amountLabelsOne.j();
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // Every branch reads this.viewModel at click time, so a null view model turns any click into a
    // no-op.
    switch(sourceId) {
      case 4: {
        ActionButtonsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ActionButtonsViewModel.SmartChargingActions viewModelActions = viewModel.getListener();
            if (viewModelActions != null) {
                viewModelActions.save();
            }
        }
        break;
      }
      // Ids 1, 3 and 2 write 3, 1 and 2 into the effect value; that change fires local id 1 and
      // schedules a rebind of every item's minimum.
      case 1: {
        ActionButtonsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getEffectValue().set(3);
        }
        break;
      }
      case 6: {
        ActionButtonsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ActionButtonsViewModel.SmartChargingActions viewModelActions = viewModel.getListener();
            if (viewModelActions != null) {
                viewModelActions.close();
            }
        }
        break;
      }
      case 3: {
        ActionButtonsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getEffectValue().set(1);
        }
        break;
      }
      case 5: {
        ActionButtonsViewModel viewModel = this.viewModel;
        // Confirm is skipped once the saved flag is true; the listener may also be null, in which
        // case nothing happens.
        if (viewModel != null && !viewModel.getSaved().get()) {
            ActionButtonsViewModel.SmartChargingActions viewModelActions = viewModel.getListener();
            if (viewModelActions != null) {
                viewModelActions.confirm();
            }
        }
        break;
      }
      case 2: {
        ActionButtonsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getEffectValue().set(2);
        }
        break;
      }
      default:
        break;
    }
  }
  // Setter Stubs
  @Override
  public final void setViewModel(ActionButtonsViewModel ViewModel) {
    // Storing then flagging 0x40, which is in every view-model mask, makes the next rebind read
    // each field from the new view model and move its observer registrations.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(86);
    requestRebind();
  }
}
