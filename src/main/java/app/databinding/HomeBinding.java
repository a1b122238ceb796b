package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.power.PowerForecastViewModel;

/**
 * Holds the views of the home layout and a single variable, tabState.
 */
public abstract class HomeBinding extends ViewDataBinding {

    public static final int COLLAPSED_STATE = 0;

    public final ImageView homeIcon;

    public final View topDivider;

    public final View bottomDivider;

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final ImageView menuIcon;

    public final GraphPagerBinding graphPager;

    public final PowerConsumptionTabBinding consumptionTab;

    /**
     * headerSwitcher, subtitleSwitcher and summarySwitcher share a type. A swapped argument shows
     * text in the wrong place without any compile error.
     */
    public final TextSwitcher headerSwitcher;

    public final TextSwitcher subtitleSwitcher;

    public final View firstSeparator;

    public final View secondSeparator;

    public final MotionLayout motionLayout;

    public final View panelDivider;

    public final PowerValueBinding powerValue;

    public final IconLabelBinding iconLabel;

    public final View footerDivider;

    public final TabsBinding tabs;

    public final ProgressBinding progress;

    public final View loadingDivider;

    /**
     * The primary and secondary pairs of TabLayout, NestedScrollView and RecyclerView are each the
     * same type. Their constructor order alone tells them apart.
     */
    public final TabLayout primaryTabs;

    public final TabLayout secondaryTabs;

    public final TextSwitcher summarySwitcher;

    public final View emptyDivider;

    public final ImageView infoIcon;

    public final TextView footerText;

    public final ConstraintLayout footerLayout;

    public final ToggleBinding4 toggle;

    public final NestedScrollView primaryScroll;

    public final NestedScrollView secondaryScroll;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final ImageView alertIcon;

    public final ActionItemBinding actionItem;

    public final ConstraintLayout bottomLayout;

    public final View overlay;

    /**
     * This is power.PowerForecastViewModel, a different class from the
     * content.PowerForecastViewModel held by DetailBinding. It is null until set.
     */
    public PowerForecastViewModel mTabState;

    /**
     * Keep argument order matched to the assignments below, since most types repeat.
     */
    public HomeBinding(Object _bindingComponent, View _root,
        ImageView homeIcon, View topDivider, View bottomDivider, Button actionButton,
        ConstraintLayout rootLayout, TextView titleText, ImageView menuIcon,
        GraphPagerBinding graphPager, PowerConsumptionTabBinding consumptionTab,
        TextSwitcher headerSwitcher, TextSwitcher subtitleSwitcher, View firstSeparator,
        View secondSeparator, MotionLayout motionLayout, View panelDivider,
        PowerValueBinding powerValue, IconLabelBinding iconLabel, View footerDivider,
        TabsBinding tabs, ProgressBinding progress, View loadingDivider,
        TabLayout primaryTabs, TabLayout secondaryTabs, TextSwitcher summarySwitcher,
        View emptyDivider, ImageView infoIcon, TextView footerText,
        ConstraintLayout footerLayout, ToggleBinding4 toggle, NestedScrollView primaryScroll,
        NestedScrollView secondaryScroll, RecyclerView primaryList, RecyclerView secondaryList,
        ImageView alertIcon, ActionItemBinding actionItem, ConstraintLayout bottomLayout,
        View overlay) {
        super(30, _root, _bindingComponent);
        this.homeIcon = homeIcon;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.menuIcon = menuIcon;
        this.graphPager = graphPager;
        this.consumptionTab = consumptionTab;
        this.headerSwitcher = headerSwitcher;
        this.subtitleSwitcher = subtitleSwitcher;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.motionLayout = motionLayout;
        this.panelDivider = panelDivider;
        this.powerValue = powerValue;
        this.iconLabel = iconLabel;
        this.footerDivider = footerDivider;
        this.tabs = tabs;
        this.progress = progress;
        this.loadingDivider = loadingDivider;
        this.primaryTabs = primaryTabs;
        this.secondaryTabs = secondaryTabs;
        this.summarySwitcher = summarySwitcher;
        this.emptyDivider = emptyDivider;
        this.infoIcon = infoIcon;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.toggle = toggle;
        this.primaryScroll = primaryScroll;
        this.secondaryScroll = secondaryScroll;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.alertIcon = alertIcon;
        this.actionItem = actionItem;
        this.bottomLayout = bottomLayout;
        this.overlay = overlay;
    }

    public abstract void setTabState(
            PowerForecastViewModel tabState);

    /** Inflates R.layout.power_forecast_screen, whose binding is registered as this class's implementation. */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_forecast_screen, root, attachToRoot);
    }
}
