/*
 * Holds a SpinnerButton, title and detail texts, an icon and a root layout for a subclass to bind
 * to a NetworkChargingViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.NetworkChargingViewModel;
import dk.ixvovo.bright.station.SpinnerButton;

public abstract class StationBinding
  extends ViewDataBinding
{
  public final TextView detailText;
  public final ImageView iconImage;
  public final ConstraintLayout rootLayout;
  public final SpinnerButton stationButton;
  public final TextView titleText;
  public NetworkChargingViewModel mViewModel;
  
  /**
   * Views arrive as button, title, detail, icon, then root layout; the two TextViews must not be
   * swapped, since the compiler cannot tell them apart.
   */
  public StationBinding(Object paramObject, View paramView, SpinnerButton paramSpinnerButton, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, 6);
    stationButton = paramSpinnerButton;
    titleText = paramTextView1;
    detailText = paramTextView2;
    iconImage = paramImageView;
    rootLayout = paramConstraintLayout;
  }
  
  public abstract void setViewModel(NetworkChargingViewModel paramNetworkChargingViewModel);
}
