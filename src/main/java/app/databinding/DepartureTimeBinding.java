/*
 * Binds a departure-time layout to a DepartureTimeViewModel, whose two ObservableBoolean fields
 * drive the OK button's loading state, the progress bar and which of three number pickers are
 * shown. Setting the model marks bit 0x4, and each executeBindings pass registers the model's
 * isLoading and isSmartChargingEnabled objects as local fields 0 and 1. Their later changes arrive
 * in onFieldChange, which marks bit 0x1 or 0x2 for the next pass. The cancel and OK buttons share
 * this class as click handler through two ClickCallback objects with source ids 1 and 2.
 * handleClick routes these to the model's listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.progress.DepartureTimeViewModel;
import app.core2.ViewUtilsKt;


public final class DepartureTimeBinding extends PickerBinding2 implements callback.ClickCallback.ClickHandler {

  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Ids 7 to 13 are mapped so mapBindings fills their slots in a 14-slot array; only slots 0 to
    // 6 are used below.
    viewIdMap.put(dk.ixvovo.app.R.id.departure_time_header, 7);
    viewIdMap.put(dk.ixvovo.app.R.id.departure_time_description, 8);
    viewIdMap.put(dk.ixvovo.app.R.id.time_picker_layout, 9);
    viewIdMap.put(dk.ixvovo.app.R.id.time_border, 10);
    viewIdMap.put(dk.ixvovo.app.R.id.time_unit_barrier, 11);
    viewIdMap.put(dk.ixvovo.app.R.id.time_unit, 12);
    viewIdMap.put(dk.ixvovo.app.R.id.departure_time_info, 13);
  }


  public DepartureTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
  }

  private DepartureTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (android.widget.Button) bindings[4]
      , (android.widget.Button) bindings[5]
      , (android.widget.NumberPicker) bindings[1]
      , (android.widget.ProgressBar) bindings[6]
      , (android.widget.NumberPicker) bindings[2]
      , (android.widget.NumberPicker) bindings[3]
    );
    this.cancelButton.setTag(null);
    this.firstPicker.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.okButton.setTag(null);
    this.progressBar.setTag(null);
    this.secondPicker.setTag(null);
    this.thirdPicker.setTag(null);
    root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // Source ids 1 and 2 are the cases handleClick switches on: 1 leads to onCancel, 2 to onSave.
    mCallback1 = new callback.ClickCallback(this, 1);
    mCallback2 = new callback.ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Only bit 0x8 is left; every mask in executeBindings (0xf, 0xd, 0xe, 0x8) includes it, so a
      // full pass re-reads both observables and reattaches the click listeners.
      mDirtyFlags = 0x8L;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; only fieldId 0
    // counts as a change, and anything else returns false without setting a bit.
    switch (localFieldId) {
      case 0 :
        // viewModel.isLoading
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1 :
        // viewModel.isSmartChargingEnabled
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 86 matches the id setViewModel notifies with; an object of another type here throws
    // ClassCastException.
    if (86 == variableId) {
      setViewModel((app.progress.DepartureTimeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * this.mViewModel is read at click time, so a view model set later is used without reattaching
   * the listeners.
   */
  @Override
  public final void handleClick(
      int sourceId) {
    switch(sourceId) {
      case 1: {
        // viewModel
        DepartureTimeViewModel viewModel = this.mViewModel;
        if ((viewModel) != (null)) {

        DepartureTimeViewModel.Listener listener = viewModel.listener;

        if ((listener) != (null)) {
          listener.onCancel();
        }
        }
        break;
      }
      case 2: {
        // viewModel
        DepartureTimeViewModel viewModel = this.mViewModel;
        // saving is ignored while loading
        if ((viewModel) != (null) && !viewModel.isLoading.get()) {

          DepartureTimeViewModel.Listener listener = viewModel.listener;

          if ((listener) != (null)) {
            listener.onSave();
          }
        }
        break;
      }
    }
  }
  @Override
  public final void setViewModel(app.progress.DepartureTimeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xe, so a new model makes the next pass re-read and re-register
      // both observables.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel
    DepartureTimeViewModel viewModel = this.mViewModel;
    boolean viewModelIsLoading = false;
    boolean viewModelIsSmartChargingEnabled = false;
    boolean viewModelIsSmartChargingEnabledInv = false;

    // 0xd is isLoading, viewModel or full invalidate, and 0xe is isSmartChargingEnabled, viewModel
    // or full invalidate; for example, a change only in isLoading sets 0x1, which passes 0xd but
    // not 0xe, so the pickers are left as they are.
    if ((dirtyFlags & 0xfL) != 0) {
      ObservableBoolean viewModelIsSmartChargingEnabled1 = null;

      if ((dirtyFlags & 0xdL) != 0) {
        ObservableBoolean viewModelIsLoading1 = null;
        if (viewModel != null) {
          // read viewModel.isLoading
          viewModelIsLoading1 = viewModel.isLoading;
        }
        // Ties local field 0 to the model's current isLoading object, which is how its changes
        // reach onFieldChange case 0; this also runs with null when there is no model.
        updateRegistration(0, viewModelIsLoading1);

        if ((viewModelIsLoading1) != (null)) {
          // read viewModel.isLoading.get()
          viewModelIsLoading = viewModelIsLoading1.get();
        }
      }

      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.isSmartChargingEnabled
          viewModelIsSmartChargingEnabled1 = viewModel.isSmartChargingEnabled;
        }
        updateRegistration(1, viewModelIsSmartChargingEnabled1);

        if ((viewModelIsSmartChargingEnabled1) != (null)) {
          // read viewModel.isSmartChargingEnabled.get()
          viewModelIsSmartChargingEnabled = viewModelIsSmartChargingEnabled1.get();
        }
        // With no model both flags stay false and the inverse is true, so the first two pickers
        // get true and the third gets false.
        viewModelIsSmartChargingEnabledInv = !viewModelIsSmartChargingEnabled;
      }
    }
    // Listeners are attached only on a full invalidate, which the constructor triggers once.
    if ((dirtyFlags & 0x8L) != 0) {

      this.cancelButton.setOnClickListener(mCallback1);
      this.okButton.setOnClickListener(mCallback2);
    }
    // The OK button's loading state and the progress bar both follow the same isLoading value.
    if ((dirtyFlags & 0xdL) != 0) {

      ViewUtilsKt.setButtonLoading(this.okButton, viewModelIsLoading);
      ViewUtilsKt.setVisibleOrGone(this.progressBar, viewModelIsLoading);
    }
    // The first two pickers always get the opposite value to the third picker.
    if ((dirtyFlags & 0xeL) != 0) {

      ViewUtilsKt.setVisibleOrGone(this.firstPicker, viewModelIsSmartChargingEnabledInv);
      ViewUtilsKt.setVisibleOrGone(this.secondPicker, viewModelIsSmartChargingEnabledInv);
      ViewUtilsKt.setVisibleOrGone(this.thirdPicker, viewModelIsSmartChargingEnabled);
    }
  }
  /**
   * Created once in the constructor and attached again on each full invalidate.
   */
  public final callback.ClickCallback mCallback1;
  public final callback.ClickCallback mCallback2;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel.isSmartChargingEnabled
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
