/*
 * Abstract binding base for a large screen layout. It keeps final references to its views and to
 * three nested bindings (two TitleBinding and one RecyclerBinding3). It also has two variables, a
 * RoamingStationViewModel and a PaymentSelectionViewModel, whose setters subclasses implement. A
 * subclass looks up every reference and passes it to the constructor, which only assigns fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import dk.ixvovo.bright.station.SpinnerButton;

import app.roaming.station.RoamingStationViewModel;
import paymentoptions.PaymentSelectionViewModel;

public abstract class MainScreenBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout baseLayout;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final View shadowView;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    /**
     * Holds a nested binding, not a view. footerBar has the same type, so only argument order
     * tells the two apart.
     */
    @NonNull
    public final TitleBinding headerBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MotionLayout motionContainer;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Also a nested binding rather than a view, like headerBar and footerBar.
     */
    @NonNull
    public final RecyclerBinding3 chartView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TitleBinding footerBar;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ConstraintLayout detailsContainer;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final SpinnerButton spinnerButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both variables stay null until assigned. The abstract setters below are how subclasses
     * receive them.
     */
    public RoamingStationViewModel viewModel;

    public PaymentSelectionViewModel uiState;

    /**
     * Parameters are positional, and many share a type: twelve TextViews, five ConstraintLayouts,
     * four ImageViews, two Buttons, two FrameLayouts, two Views and two TitleBindings. Swapping
     * two of the same type still compiles but wires the wrong view, so the order must match the
     * subclass's call.
     */
    public MainScreenBinding2(Object _bindingComponent, View _root,
            ConstraintLayout baseLayout, Button primaryButton, View shadowView,
            Button secondaryButton, TextView subtitleText, TextView headlineText, TextView badgeText,
            ConstraintLayout cardLayout, TextView hintText, TextView nameText, TextView titleText,
            TitleBinding headerBar, FrameLayout contentFrame, TextView amountText, TextView dateText,
            TextView statusText, ImageView iconView, View dividerView, LottieAnimationView animationView,
            MotionLayout motionContainer, FrameLayout overlayFrame, ProgressBar progressBar,
            RecyclerBinding3 chartView, TextView labelText, ImageView arrowIcon, ImageView infoIcon,
            ImageView closeIcon, RecyclerView itemList, TitleBinding footerBar, TextView valueText,
            ConstraintLayout detailsContainer, NestedScrollView scrollContainer,
            ConstraintLayout bottomContainer, SpinnerButton spinnerButton, TextView captionText,
            SwitchCompat toggleSwitch, ConstraintLayout rootLayout) {
        // Reserves 28 observable slots for subclasses to register observables in.
        super(_bindingComponent, _root, 28);
        // The fields are final, so each one must be assigned here exactly once, following the
        // parameter order.
        this.baseLayout = baseLayout;
        this.primaryButton = primaryButton;
        this.shadowView = shadowView;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.headlineText = headlineText;
        this.badgeText = badgeText;
        this.cardLayout = cardLayout;
        this.hintText = hintText;
        this.nameText = nameText;
        this.titleText = titleText;
        this.headerBar = headerBar;
        this.contentFrame = contentFrame;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.animationView = animationView;
        this.motionContainer = motionContainer;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.chartView = chartView;
        this.labelText = labelText;
        this.arrowIcon = arrowIcon;
        this.infoIcon = infoIcon;
        this.closeIcon = closeIcon;
        this.itemList = itemList;
        this.footerBar = footerBar;
        this.valueText = valueText;
        this.detailsContainer = detailsContainer;
        this.scrollContainer = scrollContainer;
        this.bottomContainer = bottomContainer;
        this.spinnerButton = spinnerButton;
        this.captionText = captionText;
        this.toggleSwitch = toggleSwitch;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable RoamingStationViewModel viewModel);

    public abstract void setUiState(@Nullable PaymentSelectionViewModel uiState);
}
