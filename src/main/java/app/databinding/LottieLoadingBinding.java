/*
 * Declares the abstract data-binding base for a layout with a FrameLayout container, a Lottie
 * animation view, an image view and two text views. The constructor stores them, mLoading stays
 * null here, and setLoading is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.charging2.ChargingViewModel;

public abstract class LottieLoadingBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LottieAnimationView lottieView;
    public final FrameLayout container;
    public final TextView messageText;
    public final TextView titleText;
    public ChargingViewModel mLoading;
    public LottieLoadingBinding(Object component, View root, FrameLayout container,
            LottieAnimationView lottieView, AppCompatImageView iconView, TextView titleText, TextView messageText) {
        // Reserves six observable-field slots for the subclass.
        super(component, root, 6);
        this.container = container;
        this.lottieView = lottieView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    public abstract void setLoading(ChargingViewModel Loading);
}
