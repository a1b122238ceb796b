/*
 * Holds the views of a form: title, subtitle, value and unit texts, an icon and an arrow, a
 * content layout, two sections, start and end spinners, positive and negative buttons, and three
 * nested SwitchRowBinding rows. A subclass binds all of these to an OnboardingViewModel through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.carselect.OnboardingViewModel;

public abstract class DetailBinding2
  extends ViewDataBinding
{
  public final ImageView arrowImage;
  public final LinearLayout contentLayout;
  public final LinearLayout firstSection;
  public final ImageView iconImage;
  public final Button negativeButton;
  public final Button positiveButton;
  public final LinearLayout secondSection;
  public final Spinner startSpinner;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView unitText;
  public final TextView valueText;
  public final Spinner endSpinner;
  public final SwitchRowBinding rowOne;
  public final SwitchRowBinding rowTwo;
  public final SwitchRowBinding rowThree;
  public OnboardingViewModel mViewModel;
  
  /**
   * Views arrive in a different order from the field list: positive then negative button, title,
   * subtitle, icon, content layout, arrow, value, unit, the three rows, both sections, then the
   * start and end spinners. A subclass must pass them in exactly this order, since adjacent
   * parameters of the same type are not checked.
   */
  public DetailBinding2(Object paramObject, View paramView, Button paramButton1, Button paramButton2, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView1, LinearLayout paramLinearLayout1, ImageView paramImageView2, TextView paramTextView3, TextView paramTextView4, SwitchRowBinding paramSwitchRowBinding1, SwitchRowBinding paramSwitchRowBinding2, SwitchRowBinding paramSwitchRowBinding3, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, Spinner paramSpinner1, Spinner paramSpinner2)
  {
    super(paramObject, paramView, 24);
    positiveButton = paramButton1;
    negativeButton = paramButton2;
    titleText = paramTextView1;
    subtitleText = paramTextView2;
    iconImage = paramImageView1;
    contentLayout = paramLinearLayout1;
    arrowImage = paramImageView2;
    valueText = paramTextView3;
    unitText = paramTextView4;
    rowOne = paramSwitchRowBinding1;
    rowTwo = paramSwitchRowBinding2;
    rowThree = paramSwitchRowBinding3;
    firstSection = paramLinearLayout2;
    secondSection = paramLinearLayout3;
    startSpinner = paramSpinner1;
    endSpinner = paramSpinner2;
  }
  
  public abstract void setViewModel(OnboardingViewModel paramOnboardingViewModel);
}
