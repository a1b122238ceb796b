/*
 * Declares a binding that pairs a Lottie animation with an icon inside a root ConstraintLayout,
 * driven by a SpinnerViewModel that the subclass receives through setViewModel. Up to two
 * observable local fields may be registered, as the 2 passed upward states.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.base.SpinnerViewModel;

public abstract class LottieIconBinding extends ViewDataBinding {

    public SpinnerViewModel viewModel;
    public final LottieAnimationView lottieView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;

    public LottieIconBinding(Object bindingComponent, View view, LottieAnimationView lottieView, AppCompatImageView iconView, ConstraintLayout rootLayout) {
        super(bindingComponent, view, 2);
        this.lottieView = lottieView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(SpinnerViewModel viewModel);
}
