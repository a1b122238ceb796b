package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding
  extends ViewDataBinding
{
  /**
   * This is boxed, so null is possible; the constructor holds no views.
   */
  public Boolean mFlag;
  
  public FlagBinding(Object paramObject, View paramView)
  {
    super(0, paramView, paramObject);
  }
  
  public abstract void setFlag(Boolean paramBoolean);
}
