/*
 * Abstract binding for a grid of icon-and-label pairs plus one action button, driven by one map
 * view model that is set after construction. The views are fixed at construction, and only the
 * model can change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel;

public abstract class ItemGridBinding extends ViewDataBinding {

   public final Button actionButton;
   public final ImageView firstIcon;
   public final TextView firstLabel;
   /**
    * Four icons but only three labels are held, so the fourth icon has no matching text field
    * here.
    */
   public final ImageView secondIcon;
   public final TextView secondLabel;
   public final ImageView thirdIcon;
   public final TextView thirdLabel;
   public final ImageView fourthIcon;
   public MapViewModel mItemModel;


   public ItemGridBinding(Object _bindingComponent, View _root,
                          Button actionButton, ImageView firstIcon, TextView firstLabel, ImageView secondIcon, TextView secondLabel,
                          ImageView thirdIcon, TextView thirdLabel, ImageView fourthIcon) {
      // Up to seven observable values are tracked for changes.
      super(_bindingComponent, _root, 7);
      this.actionButton = actionButton;
      this.firstIcon = firstIcon;
      this.firstLabel = firstLabel;
      this.secondIcon = secondIcon;
      this.secondLabel = secondLabel;
      this.thirdIcon = thirdIcon;
      this.thirdLabel = thirdLabel;
      this.fourthIcon = fourthIcon;
   }

   public abstract void setItemModel(MapViewModel itemModel);

}
