/*
 * Base binding for a layout holding a single ImageView, chargeBox, which the constructor stores
 * after passing the component and root to ViewDataBinding with no observable slots. The static
 * inflate method builds it from io_charge_box_item through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ChargeBoxBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView chargeBox;

  static {
    NONE = 0;
  }

  public ChargeBoxBinding(Object _bindingComponent, View _root, ImageView chargeBox) {
    super(_bindingComponent, _root, 0);
    this.chargeBox = chargeBox;
  }

  /** Inflates io_charge_box_item, one charge box picture of the box configuration pager. */
  public static ChargeBoxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.io_charge_box_item, root, attachToRoot);
  }
}
