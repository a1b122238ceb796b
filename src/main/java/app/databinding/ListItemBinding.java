/*
 * Abstract binding for a settings list row with an icon, a LinearLayout container and the
 * ConstraintLayout layout. It carries a SettingsViewModel variable through the abstract
 * setItemState and passes zero observable slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
  public SettingsViewModel mItemState;

  public final ImageView icon;

  public final LinearLayout container;

  public final ConstraintLayout layout;

  public ListItemBinding(Object _bindingComponent, View _root, ImageView icon,
      LinearLayout container, ConstraintLayout layout) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.container = container;
    this.layout = layout;
  }

  public abstract void setItemState(SettingsViewModel itemState);
}
