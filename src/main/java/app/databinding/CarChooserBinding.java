/*
 * Binds a dialog with two spinners and cancel and confirm buttons to an AldeViaViewModel. Setting
 * the model, or a change reported for one of two observables, ORs a bit into mDirtyFlags and calls
 * I(). Later, i() takes and clears the flags under the lock and refreshes only the views whose
 * bits are set. Bit 1 tracks the model's alpha field, bit 2 its hasModelSelected flag, bit 4 the
 * model itself and bit 8 the setup pass from x(). Button clicks arrive in handleClick through two
 * ClickCallback objects and are forwarded to the model's listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import callback.ClickCallback;
import aldevia.AldeViaViewModel;

public final class CarChooserBinding
  extends SpinnerDialogBinding
  implements ClickCallback.Listener
{
  /**
   * Starts with every bit set; the constructor's call to x() replaces that with 8 before any view
   * is updated.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  public final ClickCallback mcallback16;
  public final ClickCallback mcallback17;
  /**
   * Maps three view ids to slots 4, 5 and 6 of the seven-slot array that the private constructor
   * reads by index; slot 6 becomes the make spinner.
   */
  public static final SparseIntArray viewIds;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIds = localSparseIntArray;
    viewIds.put(dk.ixvovo.app.R.id.car_chooser_title, 4);
    viewIds.put(dk.ixvovo.app.R.id.car_chooser_description, 5);
    viewIds.put(dk.ixvovo.app.R.id.make_spinner, 6);
  }
  
  public CarChooserBinding(DataBindingComponent paramBindingComponent, View paramView)
  {
    this(paramBindingComponent, paramView, ViewDataBinding.C(paramBindingComponent, paramView, 7, null, viewIds));
  }
  
  // Takes the mapped views so they can be handed to the super constructor.
  private CarChooserBinding(DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot order must match the layout: 2 and 3 become the cancel and confirm buttons, 6 the make
    // spinner and 1 the second spinner, and a view of the wrong type fails the cast here with
    // ClassCastException.
    super(paramBindingComponent, paramView, (Button)paramArrayOfObject[2], (Button)paramArrayOfObject[3], (Spinner)paramArrayOfObject[6], (Spinner)paramArrayOfObject[1]);
    cancelButton.setTag(null);
    confirmButton.setTag(null);
    mboundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    mboundView0.setTag(null);
    secondSpinner.setTag(null);
    // Stores this binding on the root view under the dataBinding id.
    paramView.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    // Ids 1 and 2 are the values handleClick switches on: 1 for cancel, 2 for confirm.
    mcallback16 = new ClickCallback(this, 1);
    mcallback17 = new ClickCallback(this, 2);
    x();
  }
  
  @Override
  public final boolean q()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final boolean D(int i, int j, Object paramObject)
  {
    boolean flag1 = false;
    // i picks which observable changed. Index 0 is the alpha ObservableField and sets bit 1, and
    // index 1 is the hasModelSelected ObservableBoolean and sets bit 2; these are the same indices
    // i() passes to Z. Only a field id j of 0 marks anything dirty, and any other index or id
    // returns false.
    if (i != 0)
    {
      if (i != 1) {
        return false;
      }
      paramObject = (ObservableBoolean)paramObject;
      if (j == 0) {
        synchronized (this)
        {
          mDirtyFlags |= 0x2;
          flag1 = true;
        }
      }
      return flag1;
    }
    paramObject = (ObservableField)paramObject;
    if (j == 0) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        flag1 = true;
      }
    }
    return flag1;
  }
  
  @Override
  public final void x()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, so pending bits are replaced by 8 alone; 8 lies in both the 0xD
      // and 0xE masks, so the next i() still refreshes every view and also sets up the listeners.
      this.mDirtyFlags = 8L;
    }
    I();
  }
  
  @Override
  public final boolean T(int paramInt, Object paramObject)
  {
    // 86 is the only variable id accepted; any other returns false and changes nothing.
    switch (paramInt)
    {
    case 86: 
      setSpinnerModel((AldeViaViewModel)paramObject);
      return true;
    default: 
      return false;
    }
  }
  
  @Override
  public final void i()
  {
    boolean bool = false;
    float f = 0.0F;
    long l1;
    synchronized (this)
    {
      // Copying and clearing under the lock keeps any bit set by another thread during the updates
      // below for the next pass.
      l1 = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AldeViaViewModel localAldeViaViewModel = spinnerModel;
    if ((0xF & l1) != 0L)
    {
      // 0xD is bits 1, 4 and 8, so the alpha is re-read when the alpha field, the model or the
      // setup bit changed; with no model the field stays null and f comes from N(null).
      if ((0xD & l1) != 0L)
      {
        ObservableField localObservableField = null;
        if (localAldeViaViewModel != null) {
          localObservableField = localAldeViaViewModel.getModelAlpha();
        }
        Z(0, localObservableField);
        f = ViewDataBinding.N(localObservableField != null ? (Float)localObservableField.get() : null);
      }
      // 0xE is bits 2, 4 and 8. For example, after setSpinnerModel alone the flags are 4: 4 & 0xD
      // and 4 & 0xE are both non-zero, so both values are re-read, while 4 & 0x8 is 0 and the
      // listeners are not set again. With no model, bool stays false and confirm is disabled.
      if ((l1 & 0xE) != 0L)
      {
        ObservableBoolean localObservableBoolean = null;
        if (localAldeViaViewModel != null) {
          localObservableBoolean = localAldeViaViewModel.getHasModelSelected();
        }
        Z(1, localObservableBoolean);
        if (localObservableBoolean != null) {
          bool = localObservableBoolean.get();
        }
      }
    }
    // Runs only on the pass after x(), the only place bit 8 is set.
    if ((0x8 & l1) != 0L)
    {
      cancelButton.setOnClickListener(mcallback16);
      confirmButton.setOnClickListener(mcallback17);
      BindingAdapters.setPanelStyle(mboundView0, true, true, false, false);
    }
    if ((0xE & l1) != 0L) {
      confirmButton.setEnabled(bool);
    }
    // The alpha is applied only when p is at least 11.
    if (((l1 & 0xD) != 0L) && (ViewDataBinding.p >= 11)) {
      secondSpinner.setAlpha(f);
    }
  }
  
  @Override
  public final void handleClick(int paramInt)
  {
    // Id 1 comes from the cancel button and id 2 from the confirm button. Nothing happens when the
    // model or its listener is null, and other ids are ignored.
    switch (paramInt)
    {
    case 1: 
    {
      AldeViaViewModel localAldeViaViewModel = spinnerModel;
      if (localAldeViaViewModel != null)
      {
        AldeViaViewModel.AldeViaCallbacks localListener = localAldeViaViewModel.getListener();
        if (localListener != null) {
          localListener.onCancelled();
        }
      }
      break;
    }
    case 2: 
    {
      AldeViaViewModel localAldeViaViewModel = spinnerModel;
      if (localAldeViaViewModel != null)
      {
        AldeViaViewModel.AldeViaCallbacks localListener = localAldeViaViewModel.getListener();
        if (localListener != null) {
          localListener.onFinished();
        }
      }
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  public final void setSpinnerModel(AldeViaViewModel paramAldeViaViewModel)
  {
    // The model is stored before bit 4 is set, so the pass of i() that follows reads the new
    // model; h is given the same id 86 that T accepts.
    spinnerModel = paramAldeViaViewModel;
    synchronized (this)
    {
      mDirtyFlags |= 4L;
    }
    h(86);
    I();
  }
}
