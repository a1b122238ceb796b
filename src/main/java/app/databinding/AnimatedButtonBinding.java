/*
 * Groups the views of a button row: title, subtitle, icon, a Lottie animation view, the action
 * button and the root ConstraintLayout. It also holds a QuickChargeStationViewModel in mViewState.
 * The views are fixed at construction. The view model is supplied later through the abstract
 * setViewState, so a concrete subclass decides how it reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.QuickChargeStationViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedButtonBinding extends ViewDataBinding {

    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final ImageView iconView;
    public final LottieAnimationView animationView;

    /**
     * Public and not final, and left null by the constructor, so anything reading it before
     * setViewState has run must allow for null.
     */
    public QuickChargeStationViewModel mViewState;
    public final TextView titleView;

    public AnimatedButtonBinding(Object _bindingComponent,
                                    View _root,
                                    Button actionButton,
                                    TextView titleView,
                                    TextView subtitleView,
                                    ImageView iconView,
                                    LottieAnimationView animationView,
                                    ConstraintLayout rootLayout
    ) {
        // Passes 3 as ViewDataBinding's local field count. The androidx library takes this as the
        // number of observable fields the binding tracks.
        super(_bindingComponent, _root, 3);


        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;


        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.animationView = animationView;
    }

    public abstract void setViewState(QuickChargeStationViewModel QuickChargeStationViewModel);
}
