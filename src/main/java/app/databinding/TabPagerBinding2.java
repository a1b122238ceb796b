/*
 * Declares the views of an onboarding pager: a ViewPager2 with a TabLayout, a Lottie animation,
 * and next, back, skip, navigation and finish controls inside a buttons layout and a root layout.
 * The onboarding view model is set through the abstract setViewModel and kept in mViewModel.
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
import com.google.android.material.tabs.TabLayout;

import app.charging.OnboardingViewModel;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public OnboardingViewModel mViewModel;

  public final FrameLayout nextButton;

  public final ConstraintLayout buttonsLayout;

  public final ImageView skipButton;

  public final TabLayout tabLayout;

  public final FrameLayout backButton;

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView lottie;

  public final FrameLayout navigationButton;

  public final TextView finishButton;

  public final ViewPager2 viewPager;

  public TabPagerBinding2(Object _bindingComponent, View _root,
      FrameLayout nextButton, ConstraintLayout buttonsLayout, ImageView skipButton,
      TabLayout tabLayout, FrameLayout backButton, ConstraintLayout rootLayout,
      LottieAnimationView lottie, FrameLayout navigationButton, TextView finishButton,
      ViewPager2 viewPager) {
    // Four local field slots, numbered 0 to 3, let the subclass observe up to four observable
    // values at once.
    super(_bindingComponent, _root, 4);
    this.nextButton = nextButton;
    this.buttonsLayout = buttonsLayout;
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.lottie = lottie;
    this.navigationButton = navigationButton;
    this.finishButton = finishButton;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(OnboardingViewModel viewModel);
}
