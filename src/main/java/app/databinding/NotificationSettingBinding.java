/*
 * Abstract binding for one notification setting row, made up of a toggle switch with a title and a
 * description. Two variables feed it, the settings view model and the item for this row. Each has
 * its own abstract setter, so a row can take a different item without rebuilding its views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel2;
import dk.ixvovo.bright.settings.model.NotificationItem;

public abstract class NotificationSettingBinding extends ViewDataBinding {

   public final SwitchCompat toggleSwitch;
   public final ConstraintLayout rootLayout;
   public final TextView titleText;
   public final TextView descriptionText;
   public SettingsViewModel2 mViewModel;
   public NotificationItem mItem;


   public NotificationSettingBinding(Object _bindingComponent, View _root,
                                     SwitchCompat toggleSwitch, ConstraintLayout rootLayout, TextView titleText,
                                     TextView descriptionText) {
      // Only one observable value is tracked for this layout.
      super(_bindingComponent, _root, 1);
      this.toggleSwitch = toggleSwitch;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
   }

   public abstract void setViewModel(SettingsViewModel2 viewModel);
   public abstract void setItem(NotificationItem item);

}
