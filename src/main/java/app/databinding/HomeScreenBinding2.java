package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.consumption.ConsumptionViewModel;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;

/**
 * Abstract binding for the home screen layout. A subclass supplies every view and implements
 * setModel. All view fields are final, so they are fixed once the constructor runs.
 */
public abstract class HomeScreenBinding2 extends ViewDataBinding {
    public final TextView amountText;
    public final ImageView arrowIcon;
    public final View background;
    /**
     * bottomDivider, header, sectionHeader and contentBinding hold other binding classes, not
     * views.
     */
    public final DividerBinding bottomDivider;
    public final TextView bottomText;
    public final ImageView chevron;
    public final ConstraintLayout container;
    public final ConstraintLayout content;
    public final TextView divider;

    public final TextView footerText;
    public final SectionHeaderBinding header;
    public final ImageView icon;
    public final LottieAnimationView loadingAnimation;
    public final TextView topText;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final SectionHeaderBinding sectionHeader;
    public final ContentBinding contentBinding;
    public final ImageView statusImage;
    public final View separator;
    /**
     * mModel is the only non-final field. It is not set here, so it is null until setModel runs.
     */
    public ConsumptionViewModel mModel;
    public final MotionLayoutNullHandler motionLayout;
    public final LottieAnimationView successAnimation;
    public final ImageView badgeIcon;
    public final LottieAnimationView errorAnimation;
    public final View spacer;
    public final TextView firstLine;
    public final TextView secondLine;
    public final TextView thirdLine;

    public final TextView caption;

    public final TextView valueText;
    /**
     * The parameters are not in field order, and many share a type (TextView, ImageView, View).
     * Two swapped arguments of the same type still compile but bind the wrong view, so callers
     * must follow exactly this order.
     */
    public HomeScreenBinding2(Object _bindingComponent, View _root, TextView amountText, SectionHeaderBinding header, TextView bottomText, TextView divider, ImageView arrowIcon, TextView footerText, TextView topText, ImageView chevron, ImageView icon, ImageView badgeIcon, DividerBinding bottomDivider, View background, TextView subtitleText, TextView titleText, TextView caption, ConstraintLayout container, View separator, SectionHeaderBinding sectionHeader, TextView valueText, LottieAnimationView loadingAnimation, LottieAnimationView successAnimation, LottieAnimationView errorAnimation, ImageView statusImage, MotionLayoutNullHandler motionLayout, ConstraintLayout content, RecyclerView recyclerView, ContentBinding contentBinding, View spacer, TextView firstLine, TextView secondLine, TextView thirdLine) {
        super(19, _root, _bindingComponent);
        this.amountText = amountText;
        this.header = header;
        this.bottomText = bottomText;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
        this.footerText = footerText;
        this.topText = topText;
        this.chevron = chevron;
        this.icon = icon;
        this.badgeIcon = badgeIcon;
        this.bottomDivider = bottomDivider;
        this.background = background;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.caption = caption;
        this.container = container;
        this.separator = separator;
        this.sectionHeader = sectionHeader;
        this.valueText = valueText;
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.errorAnimation = errorAnimation;
        this.statusImage = statusImage;
        this.motionLayout = motionLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.contentBinding = contentBinding;
        this.spacer = spacer;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
    }

    /**
     * This class never reads mModel itself; updating the views from the model is left to the
     * subclass.
     */
    public abstract void setModel(ConsumptionViewModel model);
}
