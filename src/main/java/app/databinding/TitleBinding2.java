/*
 * Binding with one TextView and a String title that a subclass sets through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2
  extends ViewDataBinding
{
  public static final int defaultFlag = 0;
  public final TextView titleText;
  public String mTitle;
  
  public TitleBinding2(Object paramObject, View paramView, TextView paramTextView)
  {
    super(paramObject, paramView, 0);
    titleText = paramTextView;
  }
  
  public abstract void setTitle(String paramString);
}
