/*
 * Declares a data-binding base class for an onboarding card. It holds an icon, four text views and
 * the root layout, plus a ConsumptionViewModel presenter that a concrete subclass sets through
 * setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.ConsumptionViewModel;

public abstract class OnboardingBinding2 extends ViewDataBinding {
  public final TextView actionView;

  public final ImageView icon;

  public final TextView labelView;

  public final ConstraintLayout rootLayout;

  public final TextView textView;

  public final TextView titleView;

  /**
   * Set from setPresenter; the subclass decides how it is stored and rebound.
   */
  public ConsumptionViewModel mPresenter;

  /**
   * The parameter order differs from the field order: icon comes before actionView, and rootLayout
   * comes last.
   */
  public OnboardingBinding2(Object _bindingComponent, View _root,
      ImageView icon,
      TextView actionView,
      TextView labelView,
      TextView textView,
      TextView titleView,
      ConstraintLayout rootLayout) {
    // Six observable local field slots are reserved for the subclass to register.
    super(_bindingComponent, _root, 6);
    this.icon = icon;
    this.actionView = actionView;
    this.labelView = labelView;
    this.textView = textView;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
  }

  public abstract void setPresenter(ConsumptionViewModel Presenter);
}
