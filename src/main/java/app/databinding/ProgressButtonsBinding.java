/*
 * Abstract binding for a sheet with a progress bar, primary and secondary buttons and a
 * NestedScrollView. It holds a ProgressState model and a Boolean loading flag, each with an
 * abstract setter. Two observable slots are reserved in ViewDataBinding for an implementation's
 * updateRegistration calls, and inflate builds the binding from io_preheating_dialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.progress.ProgressState;

public abstract class ProgressButtonsBinding extends ViewDataBinding {
  public static final int NONE;

  public ProgressState mModel;

  /**
   * Boxed, so it can be null as well as true or false; setLoading takes the same boxed type.
   */
  public Boolean mLoading;

  public final ProgressBar progress;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final NestedScrollView scrollView;

  static {
    NONE = 0;
  }

  public ProgressButtonsBinding(Object _bindingComponent, View _root, ProgressBar progress,
      Button primaryButton, Button secondaryButton, NestedScrollView scrollView) {
    super(_bindingComponent, _root, 2);
    this.progress = progress;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
  }

  public abstract void setModel(ProgressState model);

  public abstract void setLoading(Boolean loading);

  /** The preheating sheet's layout, bound by SmartChargingPreheatingBinding. */
  public static ProgressButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.io_preheating_dialog, root, attachToRoot);
  }
}
