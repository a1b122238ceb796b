/*
 * Declares the view references and a view-model slot for a layout that pairs a Lottie animation
 * with a ViewPager2 pager and two constraint sections; a subclass supplies setViewModel and the
 * binding logic. The 2 passed to the ViewDataBinding constructor is the number of observable local
 * fields the subclass may register.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import app.carselect.LottieOnboardingViewModel;

public abstract class AnimationPagerBinding extends ViewDataBinding {

    /**
     * Holds the view model for the subclass's binding pass; this abstract class only declares it.
     */
    public LottieOnboardingViewModel viewModel;
    public final LottieAnimationView lottieView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    public final ViewPager2 pager;

    public AnimationPagerBinding(Object bindingComponent, View view, LottieAnimationView lottieView, LinearLayout bottomDescriptionText, ConstraintLayout contentLayout, ConstraintLayout bottomLayout, ViewPager2 pager) {
        super(bindingComponent, view, 2);
        this.lottieView = lottieView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.pager = pager;
    }

    public abstract void setViewModel(LottieOnboardingViewModel arg1);
}
