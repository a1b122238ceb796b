/*
 * Abstract binding for one consumption filter row: an icon, name and amount text and a container,
 * driven by the variables mSelected, mItem and mShowHint that the abstract setters assign. One
 * observable slot is reserved, and inflate creates the binding from consumption_filter_item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.consumption.model.FilterItem;

public abstract class PaymentFilterItemBinding extends ViewDataBinding {
  public static final int NONE;

  public boolean mSelected;

  public FilterItem mItem;

  public boolean mShowHint;

  public final ImageView icon;

  public final TextView name;

  public final TextView amount;

  public final ConstraintLayout container;

  static {
    NONE = 0;
  }

  /**
   * Unlike most bindings here, this constructor takes the root view first and the binding
   * component last, so subclasses must pass arguments in that order.
   */
  public PaymentFilterItemBinding(View _root, ImageView icon, TextView name, TextView amount,
      ConstraintLayout container, Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.name = name;
    this.amount = amount;
    this.container = container;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setItem(FilterItem item);

  public abstract void setShowHint(boolean showHint);

  /** Inflates consumption_filter_item into its generated binding. */
  public static PaymentFilterItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_filter_item, root, attachToRoot);
  }
}
