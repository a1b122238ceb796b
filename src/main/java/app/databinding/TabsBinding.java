/*
 * Abstract binding for a tab strip inside a constraint layout, whose one variable is a time-unit
 * listener set through setTabsModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.power.TimeUnitListener;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

   public final TabLayout tabLayout;
   public final ConstraintLayout rootLayout;
   public TimeUnitListener mTabsModel;


   public TabsBinding(Object _bindingComponent, View _root,
                      TabLayout tabLayout, ConstraintLayout rootLayout) {
      // No observable fields are watched for this layout.
      super(_bindingComponent, _root, 0);
      this.tabLayout = tabLayout;
      this.rootLayout = rootLayout;
   }

   public abstract void setTabsModel(TimeUnitListener tabsModel);

}
