/*
 * Holds a root LinearLayout and a loading ImageView for a subclass to bind to an
 * AnimationViewModel through setViewModel; the constructor takes the layout before the image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.station.AnimationViewModel;

public abstract class LoadingBinding
  extends ViewDataBinding
{
  public final ImageView loadingImage;
  public final LinearLayout rootLayout;
  public AnimationViewModel mViewModel;
  
  public LoadingBinding(Object paramObject, View paramView, LinearLayout paramLinearLayout, ImageView paramImageView)
  {
    super(paramObject, paramView, 0);
    rootLayout = paramLinearLayout;
    loadingImage = paramImageView;
  }
  
  public abstract void setViewModel(AnimationViewModel paramAnimationViewModel);
}
