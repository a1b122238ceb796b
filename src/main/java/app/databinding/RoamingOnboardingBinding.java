/*
 * Abstract binding for one roaming onboarding row that shows an icon, a title and a subtitle for a
 * single info item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.roaming.model.RoamingOnboardingInfoItem;

public abstract class RoamingOnboardingBinding extends ViewDataBinding {

   public final static int DEFAULT_STATE = 0;
   public final ImageView iconView;
   public final TextView titleText;
   public final TextView subtitleText;
   public RoamingOnboardingInfoItem mItem;


   public RoamingOnboardingBinding(Object _bindingComponent, View _root,
                                   ImageView iconView, TextView titleText, TextView subtitleText) {
      // No observable fields are watched for this layout.
      super(_bindingComponent, _root, 0);
      this.iconView = iconView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public abstract void setItem(RoamingOnboardingInfoItem item);


   /** One row of the roaming onboarding list, bound by RoamingOnboardingBinding2. */
   public static RoamingOnboardingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      // DataBindingUtil inflates this row layout and returns its binding, typed by inference. When
      // attachToRoot is false, the row gets root's layout params but is not added to root, which
      // list adapters require.
      return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.roaming_onboarding_info_item, root, attachToRoot);
   }
}
