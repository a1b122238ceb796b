package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.charging.OnboardingViewModel;

/**
 * View holder for a tabbed pager layout with an OnboardingViewModel, a loading animation and a
 * ViewPager2.
 */
public abstract class TabPagerBinding2 extends ViewDataBinding {
  public OnboardingViewModel mViewModel;

  public final FrameLayout headerFrame;

  public final ConstraintLayout rootLayout;

  public final ImageView logoImage;

  public final TabLayout tabLayout;

  public final FrameLayout tabFrame;

  public final ConstraintLayout contentContainer;

  public final LottieAnimationView loadingAnimation;

  public final FrameLayout overlayFrame;

  public final TextView titleText;

  public final ViewPager2 viewPager;

  /**
   * Three FrameLayouts and two ConstraintLayouts share types. A swapped pair compiles but wires
   * the wrong view.
   */
  public TabPagerBinding2(Object _bindingComponent, View _root,
      FrameLayout headerFrame, ConstraintLayout rootLayout, ImageView logoImage,
      TabLayout tabLayout, FrameLayout tabFrame, ConstraintLayout contentContainer,
      LottieAnimationView loadingAnimation, FrameLayout overlayFrame, TextView titleText,
      ViewPager2 viewPager) {
    super(4, _root, _bindingComponent);
    this.headerFrame = headerFrame;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.tabLayout = tabLayout;
    this.tabFrame = tabFrame;
    this.contentContainer = contentContainer;
    this.loadingAnimation = loadingAnimation;
    this.overlayFrame = overlayFrame;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(OnboardingViewModel viewModel);
}
