package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ChargeBoxBinding extends ViewDataBinding {
  /**
   * Set in the static block, so it is read at runtime rather than inlined as a constant.
   */
  public static final int NONE;

  public final ImageView chargeBox;

  static {
    NONE = 0;
  }

  public ChargeBoxBinding(Object _bindingComponent, View _root, ImageView chargeBox) {
    super(0, _root, _bindingComponent);
    this.chargeBox = chargeBox;
  }
}
