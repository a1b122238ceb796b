/*
 * Declares the power profile screen's binding, which carries two variables, a
 * PowerProfileViewModel and a ProfileForecastViewModel. The abstract setters let the subclass
 * store each model in the protected fields and schedule binding, and the public getters read them
 * back. The views include two TextSwitchers, a RestoreStateMotionLayout, a NestedScrollView and
 * two nested bindings; up to 9 observable local fields may be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.content.ProfileForecastViewModel;
import app.content.PowerProfileViewModel;
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout;

public abstract class ScrollableDetailBinding extends ViewDataBinding {

    public static final int ROOT_FLAG;
    /**
     * Protected, so only subclasses write these; outside code reads them through the getters.
     */
    protected PowerProfileViewModel headerViewModel;
    protected ProfileForecastViewModel bodyViewModel;
    public final View spacerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * Included layouts arrive as their own bindings, so their views are reached through these
     * objects.
     */
    public final IconLabelBinding actionInclude;
    public final View dividerView;
    public final ForecastModuleBinding forecastModule;
    public final ImageView iconView;
    public final RestoreStateMotionLayout motionLayout;
    public final TextSwitcher titleSwitcher;
    public final TextSwitcher subtitleSwitcher;
    public final NestedScrollView scrollView;
    public final ImageView closeIcon;

    public ScrollableDetailBinding(Object bindingComponent, View view, View spacerView, TextView titleText, TextView subtitleText, TextView captionText, IconLabelBinding actionInclude, View dividerView, ForecastModuleBinding forecastModule, ImageView iconView, RestoreStateMotionLayout motionLayout, TextSwitcher titleSwitcher, TextSwitcher subtitleSwitcher, NestedScrollView scrollView, ImageView closeIcon) {
        super(bindingComponent, view, 9);
        this.spacerView = spacerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.actionInclude = actionInclude;
        this.dividerView = dividerView;
        this.forecastModule = forecastModule;
        this.iconView = iconView;
        this.motionLayout = motionLayout;
        this.titleSwitcher = titleSwitcher;
        this.subtitleSwitcher = subtitleSwitcher;
        this.scrollView = scrollView;
        this.closeIcon = closeIcon;
    }

    static {
        ROOT_FLAG = 0;
    }

    public abstract void setHeaderViewModel(PowerProfileViewModel viewmodel);

    public abstract void setBodyViewModel(ProfileForecastViewModel viewmodel);

    /**
     * Each getter returns whatever its field holds, which is null if no model has been stored.
     */
    public PowerProfileViewModel getHeaderViewModel() { return headerViewModel; }
    public ProfileForecastViewModel getBodyViewModel() { return bodyViewModel; }

    /** Inflates R.layout.power_profile_screen, whose binding is registered as this class's implementation. */
    public static ScrollableDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing a null root with attachToRoot false yields a hierarchy that is not attached to
        // any parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_profile_screen, root, attachToRoot);
    }
}
