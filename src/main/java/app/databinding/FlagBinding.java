/*
 * Binding with one Boolean variable, mFlag, which a subclass sets through setFlag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding
  extends ViewDataBinding
{
  public Boolean mFlag;
  
  public FlagBinding(Object paramObject, View paramView)
  {
    super(paramObject, paramView, 0);
  }
  
  public abstract void setFlag(Boolean paramBoolean);
}
