/*
 * Abstract binding for an electric meter entry: it keeps a label TextView, a value TextView and
 * their LinearLayout container, and declares the mMeter variable with the abstract setMeter. It
 * gives ViewDataBinding no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.power.model.ElectricMeterSimple;

public abstract class ElectricMeterBinding extends ViewDataBinding {
  public static final int NONE;

  public ElectricMeterSimple mMeter;

  public final TextView labelView;

  public final LinearLayout container;

  public final TextView valueView;

  static {
    NONE = 0;
  }

  public ElectricMeterBinding(Object _bindingComponent, View _root, TextView labelView,
      LinearLayout container, TextView valueView) {
    super(_bindingComponent, _root, 0);
    this.labelView = labelView;
    this.container = container;
    this.valueView = valueView;
  }

  public abstract void setMeter(ElectricMeterSimple meter);
}
