/*
 * Abstract binding for a paged screen built on a ViewPager2, with a logo, title and subtitle, a
 * Lottie animation, two included sub-layouts and next, skip and done controls. Three station view
 * models bind to it, and each one is a separate variable with its own abstract setter. The
 * constructor only stores the views handed in by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.station.ChargePointInputViewModel;
import app.station.OcrScanViewModel;
import app.station.StationViewModel;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

   public final ImageView logoImage;
   public final TextView titleText;
   public final TextView subtitleText;
   public final ConstraintLayout rootLayout;
   public final ImageView arrowImage;
   /**
    * This field is declared as a plain View, so any view type in the layout can fill this slot.
    */
   public final View dividerView;
   public final LottieAnimationView animationView;
   /**
    * Both this field and indicator are bindings of included layouts, so their children are reached
    * through them.
    */
   public final DetailTableBinding lottieSlide;
   public final FrameLayout container;
   public final ButtonFooterBinding indicator;
   public final ImageView nextIcon;
   public final TextView skipText;
   public final TextView nextText;
   public final TextView doneText;
   public final ViewPager2 pager;
   public StationViewModel mHeaderModel;
   public OcrScanViewModel mFooterModel;
   public ChargePointInputViewModel mPageModel;


   public OnboardingPagerBinding(Object _bindingComponent, View _root,
                                 ImageView logoImage, TextView titleText, TextView subtitleText,
                                 ConstraintLayout rootLayout, ImageView arrowImage, View dividerView,
                                 LottieAnimationView animationView, DetailTableBinding lottieSlide, FrameLayout container,
                                 ButtonFooterBinding indicator, ImageView nextIcon, TextView skipText, TextView nextText,
                                 TextView doneText, ViewPager2 pager) {
      // The 17 is the library's local field count, the number of observable values this binding
      // can watch.
      super(_bindingComponent, _root, 17);
      this.logoImage = logoImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.rootLayout = rootLayout;
      this.arrowImage = arrowImage;
      this.dividerView = dividerView;
      this.animationView = animationView;
      this.lottieSlide = lottieSlide;
      this.container = container;
      this.indicator = indicator;
      this.nextIcon = nextIcon;
      this.skipText = skipText;
      this.nextText = nextText;
      this.doneText = doneText;
      this.pager = pager;
   }

   public abstract void setHeaderModel(StationViewModel headerModel);
   public abstract void setFooterModel(OcrScanViewModel footerModel);
   public abstract void setPageModel(ChargePointInputViewModel pageModel);

}
