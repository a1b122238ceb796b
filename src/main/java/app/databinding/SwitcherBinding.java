/*
 * Holds close and next buttons, a title, an image view, an ImageSwitcher and a nested
 * GarageCarBinding header for a subclass to bind to the AldeViaViewModel from the garage.aldevia
 * package.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import garage.aldevia.AldeViaViewModel;

public abstract class SwitcherBinding
  extends ViewDataBinding
{
  public final Button closeButton;
  public final GarageCarBinding headerView;
  public final ImageSwitcher imageSwitcher;
  public final ImageView imageView;
  public final Button nextButton;
  public final TextView titleText;
  public AldeViaViewModel mViewModel;
  
  /**
   * The order is close button, next button, title, image view, image switcher, then the header
   * binding.
   */
  public SwitcherBinding(Object paramObject, View paramView, Button paramButton1, Button paramButton2, TextView paramTextView, ImageView paramImageView, ImageSwitcher paramImageSwitcher, GarageCarBinding paramGarageCarBinding)
  {
    super(paramObject, paramView, 7);
    closeButton = paramButton1;
    nextButton = paramButton2;
    titleText = paramTextView;
    imageView = paramImageView;
    imageSwitcher = paramImageSwitcher;
    headerView = paramGarageCarBinding;
  }
  
  public abstract void setViewModel(AldeViaViewModel paramGarageViewModel);
}
