/*
 * Gives typed access to a charging-flow screen: an image and text header, a value and label area,
 * three Lottie animation views, a progress bar and two nested bindings for onboarding and card
 * details. Data comes in only through the abstract setViewModel, which a concrete subclass
 * implements to push ConsumptionViewModel state into these views. The nested bindings are fields,
 * so callers can reach those included layouts directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.content.ConsumptionViewModel;

public abstract class ChargeFlowBinding extends ViewDataBinding {

    public ConsumptionViewModel viewModel;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout topLayout;
    public final FrameLayout frameLayout;
    public final TextView valueView;
    public final TextView labelView;
    public final ConstraintLayout bottomLayout;
    public final TextView footerView;
    public final LottieAnimationView lottieView1;
    public final LottieAnimationView lottieView2;
    public final LottieAnimationView lottieView3;
    public final TextView hintView;
    public final OnboardingBinding2 onboardingBinding;
    public final ProgressBar progressBar;
    public final CardDetailsBinding cardDetails;

    public ChargeFlowBinding(Object component, View view, ImageView view0, TextView titleView, TextView subtitleView, ConstraintLayout topLayout, FrameLayout frameLayout, TextView valueView, TextView labelView, ConstraintLayout bottomLayout, TextView footerView, LottieAnimationView lottieView1, LottieAnimationView lottieView2, LottieAnimationView lottieView3, TextView hintView, OnboardingBinding2 onboardingBinding, ProgressBar progressBar, CardDetailsBinding cardDetails) {
        // Twelve observable slots are reserved, so the subclass can watch up to twelve view-model
        // observables through updateRegistration.
        super(component, view, 12);
        // The first view parameter is named view0 but is stored in imageView; keep this pairing if
        // the argument order changes.
        this.imageView = view0;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topLayout = topLayout;
        this.frameLayout = frameLayout;
        this.valueView = valueView;
        this.labelView = labelView;
        this.bottomLayout = bottomLayout;
        this.footerView = footerView;
        this.lottieView1 = lottieView1;
        this.lottieView2 = lottieView2;
        this.lottieView3 = lottieView3;
        this.hintView = hintView;
        // The onboarding and card-details layouts come in as their own bindings rather than raw
        // views.
        this.onboardingBinding = onboardingBinding;
        this.progressBar = progressBar;
        this.cardDetails = cardDetails;
    }

    public abstract void setViewModel(ConsumptionViewModel viewModel);
}
