/*
 * Abstract binding for a home screen layout that combines a scrolling list, switchers for title,
 * subtitle and image, a motion layout, a Compose banner and four included sub-layouts. A concrete
 * subclass passes every view to the constructor, which stores each one in a final field. The
 * subclass also implements the four setters that receive the view models feeding the layout's
 * expressions. The views stay fixed for the binding's life, while the models can be replaced at
 * any time through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ConsumptionViewModel;
import app.content.NetworkChargingViewModel;
import app.content.ProfileViewModel;
import installations.InstallationListViewModel;
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;

public abstract class HomeScreenBinding extends ViewDataBinding {

   public final Button actionButton;
   public final TextSwitcher titleSwitcher;
   public final TextSwitcher subtitleSwitcher;
   /**
    * Included layouts appear as their own bindings, not as raw views, so their child views and
    * variables are reached through these fields.
    */
   public final ContentBinding headerBar;
   public final RecyclerView listView;
   public final ImageView heroImage;
   public final ListContainerBinding listHeader;
   public final RestoreStateMotionLayout motionLayout;
   public final StationBinding toolbar;
   public final ConstraintLayout contentLayout;
   public final RecyclerListBinding2 footer;
   public final ImageSwitcher imageSwitcher;
   public final NestedScrollView scrollView;
   public final ConstraintLayout bottomLayout;
   public final GarageCarBinding bannerView;
   public final ComposeView composeBanner;
   /**
    * These model fields are mutable and start null, and nothing in this class assigns them.
    */
   public ProfileViewModel mFirstModel;
   public NetworkChargingViewModel mSecondModel;
   public InstallationListViewModel mThirdModel;
   public ConsumptionViewModel mFourthModel;


   public HomeScreenBinding(Object _bindingComponent, View _root,
                            Button actionButton, TextSwitcher titleSwitcher, TextSwitcher subtitleSwitcher,
                            ContentBinding headerBar, RecyclerView listView, ImageView heroImage, ListContainerBinding listHeader,
                            RestoreStateMotionLayout motionLayout, StationBinding toolbar, ConstraintLayout contentLayout,
                            RecyclerListBinding2 footer, ImageSwitcher imageSwitcher, NestedScrollView scrollView,
                            ConstraintLayout bottomLayout, GarageCarBinding bannerView, ComposeView composeBanner) {
      // The 16 is the library's local field count, which is how many observable values the binding
      // can watch for changes.
      super(_bindingComponent, _root, 16);
      this.actionButton = actionButton;
      this.titleSwitcher = titleSwitcher;
      this.subtitleSwitcher = subtitleSwitcher;
      this.headerBar = headerBar;
      this.listView = listView;
      this.heroImage = heroImage;
      this.listHeader = listHeader;
      this.motionLayout = motionLayout;
      this.toolbar = toolbar;
      this.contentLayout = contentLayout;
      this.footer = footer;
      this.imageSwitcher = imageSwitcher;
      this.scrollView = scrollView;
      this.bottomLayout = bottomLayout;
      this.bannerView = bannerView;
      this.composeBanner = composeBanner;
   }

   /**
    * The setters are abstract, so each concrete binding decides how a new model is stored and
    * applied to the views.
    */
   public abstract void setFourthModel(ConsumptionViewModel fourthModel);
   public abstract void setThirdModel(InstallationListViewModel thirdModel);
   public abstract void setSecondModel(NetworkChargingViewModel secondModel);
   public abstract void setFirstModel(ProfileViewModel firstModel);

}
