/*
 * Binds a clickable item showing an image and a text to a StationSelectionItem; a tap hands the
 * item's lottieId to an AnimationViewModel. Variable id 36 sets the item and bit 1, id 86 sets the
 * AnimationViewModel and bit 2, and x() sets bit 4 for the setup pass. i() redraws the image and
 * text when bit 1 or 4 is set and attaches the root's click listener on bit 4. The
 * AnimationViewModel is read only in handleClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.station.AnimationViewModel;
import app.station.ChargeLottieState;
import app.station.ScanViewBindings;
import app.station.StationSelectionItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ValueItemBinding
  extends ImageOverlayBinding
  implements ClickCallback.Listener
{
  public long mDirtyFlags = -1L;
  public final ClickCallback mcallback18;
  public final ConstraintLayout mboundView0;
  public final TextView mboundView2;
  /**
   * Maps the value view id to slot 3 of the four-slot array; slot 0 is the root, 1 the overlay
   * image and 2 the text, all read by index in the private constructor.
   */
  public static final SparseIntArray viewIds;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIds = localSparseIntArray;
    viewIds.put(dk.ixvovo.app.R.id.value, 3);
  }
  
  public ValueItemBinding(DataBindingComponent paramBindingComponent, View paramView)
  {
    this(paramBindingComponent, paramView, ViewDataBinding.C(paramBindingComponent, paramView, 4, null, viewIds));
  }
  
  // Takes the mapped views so they can be handed to the super constructor.
  private ValueItemBinding(DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramBindingComponent, paramView, (ImageView)paramArrayOfObject[1]);
    overlayImage.setTag(null);
    mboundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    mboundView0.setTag(null);
    mboundView2 = ((TextView)paramArrayOfObject[2]);
    mboundView2.setTag(null);
    paramView.setTag(dk.ixvovo.app.R.id.dataBinding, this);
    mcallback18 = new ClickCallback(this, 1);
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
  public final boolean D(int paramInt1, int paramInt2, Object paramObject)
  {
    // No observables are watched here, so every change report returns false.
    return false;
  }
  
  @Override
  public final void x()
  {
    synchronized (this)
    {
      // Bit 4 also lies in the 0x5 mask, so the pass after x() draws the image and text as well as
      // attaching the listener.
      this.mDirtyFlags = 4L;
    }
    I();
  }
  
  @Override
  public final boolean T(int paramInt, Object paramObject)
  {
    // Any id other than 36 or 86 returns false without touching state.
    if (36 == paramInt)
    {
      setOverlayModel((StationSelectionItem)paramObject);
    }
    else
    {
      if (86 != paramInt) {
        return false;
      }
      setOverlayDetail((AnimationViewModel)paramObject);
    }
    return true;
  }
  
  @Override
  public final void i()
  {
    int i = 0;
    long l;
    synchronized (this)
    {
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    StationSelectionItem localStationSelectionItem = overlayModel;
    String str = null;
    // 0x5 is bits 1 and 4. For example, after setOverlayModel the flags are 1: 1 & 0x5 is 1, so
    // the image and text are redrawn, while 1 & 0x4 is 0, so the listener is not set again. With
    // no item, i stays 0 and str stays null, and both are still passed on.
    long l1 = 0x5 & l;
    if ((l1 != 0L) && (localStationSelectionItem != null))
    {
      i = localStationSelectionItem.imageId;
      str = localStationSelectionItem.capacity;
    }
    if (l1 != 0L)
    {
      ScanViewBindings.setImageIfNonZero(overlayImage, i);
      TextViewBindingAdapter.setText(mboundView2, str);
    }
    if ((l & 0x4) != 0L) {
      mboundView0.setOnClickListener(mcallback18);
    }
  }
  
  @Override
  public final void handleClick(int paramInt)
  {
    // Both the item and the AnimationViewModel must be set, or the click does nothing. The
    // lottieId is stored before state3 becomes LOAD_LOTTIE, so anything reacting to that state can
    // read the new id.
    StationSelectionItem localStationSelectionItem = overlayModel;
    AnimationViewModel localAnimationViewModel = overlayDetail;
    if ((localAnimationViewModel != null) && (localStationSelectionItem != null))
    {
      localAnimationViewModel.selectedLottieId = localStationSelectionItem.lottieId;
      localAnimationViewModel.state3.setValue(ChargeLottieState.LOAD_LOTTIE);
    }
  }
  
  @Override
  public final void setOverlayDetail(AnimationViewModel paramAnimationViewModel)
  {
    // Only bit 2 is set, and no mask in i() tests it, so no view is redrawn; the new value is used
    // at the next click.
    overlayDetail = paramAnimationViewModel;
    synchronized (this)
    {
      mDirtyFlags |= 0x2;
    }
    h(86);
    I();
  }
  
  @Override
  public final void setOverlayModel(StationSelectionItem paramStationSelectionItem)
  {
    // Bit 1 lies in the 0x5 mask, so the next i() redraws the image and text from this item.
    overlayModel = paramStationSelectionItem;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    h(36);
    I();
  }
}
