/*
 * Abstract binding that shows an ErrorMessageViewModel in one label TextView. It reserves two
 * observable slots, which TextSummaryBindingImpl uses for the message and its color.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.auth.observers.ErrorMessageViewModel;

public abstract class TextSummaryBinding extends ViewDataBinding {
  public ErrorMessageViewModel mSummary;

  public final TextView label;

  public TextSummaryBinding(Object _bindingComponent, View _root, TextView label) {
    super(_bindingComponent, _root, 2);
    this.label = label;
  }

  public abstract void setSummary(ErrorMessageViewModel summary);
}
