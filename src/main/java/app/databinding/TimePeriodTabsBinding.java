/*
 * Abstract binding for a TabLayout of time periods inside a ConstraintLayout, driven by a
 * ConsumptionTimePeriodMenuItem through the abstract setState. TimePeriodTabsBindingImpl uses its
 * one observable slot for the state's selected period.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.consumption.ConsumptionTimePeriodMenuItem;

public abstract class TimePeriodTabsBinding extends ViewDataBinding {
  public ConsumptionTimePeriodMenuItem mState;

  public final TabLayout tabLayout;

  public final ConstraintLayout container;

  public TimePeriodTabsBinding(Object _bindingComponent, View _root, TabLayout tabLayout,
      ConstraintLayout container) {
    super(_bindingComponent, _root, 1);
    this.tabLayout = tabLayout;
    this.container = container;
  }

  public abstract void setState(ConsumptionTimePeriodMenuItem state);
}
