/*
 * Holds three NumberPickers, a progress bar and ok and cancel buttons for a subclass to bind to a
 * DepartureTimeViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.progress.DepartureTimeViewModel;

public abstract class PickerBinding2
  extends ViewDataBinding
{
  public final Button cancelButton;
  public final NumberPicker firstPicker;
  public final Button okButton;
  public final ProgressBar progressBar;
  public final NumberPicker secondPicker;
  public final NumberPicker thirdPicker;
  public DepartureTimeViewModel mViewModel;
  
  /**
   * The order is ok button, cancel button, first picker, progress bar, then second and third
   * pickers; the progress bar sits between pickers, so a subclass must match this exactly.
   */
  public PickerBinding2(Object paramObject, View paramView, Button paramButton1, Button paramButton2, NumberPicker paramNumberPicker1, ProgressBar paramProgressBar, NumberPicker paramNumberPicker2, NumberPicker paramNumberPicker3)
  {
    super(paramObject, paramView, 2);
    okButton = paramButton1;
    cancelButton = paramButton2;
    firstPicker = paramNumberPicker1;
    progressBar = paramProgressBar;
    secondPicker = paramNumberPicker2;
    thirdPicker = paramNumberPicker3;
  }
  
  public abstract void setViewModel(DepartureTimeViewModel paramDepartureTimeViewModel);
}
