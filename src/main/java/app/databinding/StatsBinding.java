/*
 * Abstract binding for a statistics panel made of title, value, unit, label and subtitle texts
 * plus an icon. It is fed by a MapViewModel2 and an Integer count through two abstract setters,
 * and reserves one observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class StatsBinding extends ViewDataBinding {
  public MapViewModel2 mStats;

  /**
   * Boxed Integer, so null is a possible value alongside any count.
   */
  public Integer mCount;

  public final TextView titleView;

  public final ImageView iconView;

  public final TextView valueView;

  public final TextView unitView;

  public final TextView labelView;

  public final TextView subtitleView;

  public StatsBinding(Object _bindingComponent, View _root, TextView titleView,
      ImageView iconView, TextView valueView, TextView unitView, TextView labelView,
      TextView subtitleView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.labelView = labelView;
    this.subtitleView = subtitleView;
  }

  public abstract void setStats(MapViewModel2 stats);

  public abstract void setCount(Integer count);
}
