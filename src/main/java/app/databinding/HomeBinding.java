/*
 * Describes the views of the power forecast screen: loading placeholders, an error block, two tab
 * rows, paired scroll views and lists, and several nested bindings. It has a single view-model
 * slot, bound through the abstract setTabState. The constructor stores each view in a public final
 * field by position. The static inflate method creates an instance from the power forecast layout,
 * and the registered concrete subclass does the binding.
 */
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

public abstract class HomeBinding extends ViewDataBinding {

    public static final int COLLAPSED_STATE = 0;

    /**
     * hideButton, errorImage, headerIcon and settingsButton are the four ImageView fields, and
     * only their argument position keeps them apart.
     */
    public final ImageView hideButton;

    /**
     * dateBackButtonLoading, dateForwardButtonLoading and the other plain View fields, nine in
     * all, share one type, so the constructor cannot catch two of them passed in swapped order.
     */
    public final View dateBackButtonLoading;

    public final View dateForwardButtonLoading;

    public final Button tryAgainButton;

    /**
     * errorLayout, rootLayout and settingsLayout are all ConstraintLayout, another group that only
     * argument position tells apart.
     */
    public final ConstraintLayout errorLayout;

    public final TextView errorText;

    public final ImageView errorImage;

    public final GraphPagerBinding graphPager;

    public final PowerConsumptionTabBinding graphLoading;

    /**
     * unitSwitcher, timeStampSwitcher and valueSwitcher share a type. A swapped argument shows
     * text in the wrong place without any compile error.
     */
    public final TextSwitcher unitSwitcher;

    public final TextSwitcher timeStampSwitcher;

    public final View hiddenView;

    public final View loadingView;

    public final MotionLayout motionLayout;

    public final View touchOverlay;

    public final PowerValueBinding aggregatorItem;

    public final IconLabelBinding imageChip;

    public final View powerForecastChipLoading;

    public final TabsBinding consumptionTabs;

    public final ProgressBinding timePeriodItem;

    public final View powerForecastTimeStampLoading;

    /**
     * topTabLayout and bottomTabLayout share the TabLayout type, so a swap puts each reference on
     * the other row without a compile error.
     */
    public final TabLayout topTabLayout;

    public final TabLayout bottomTabLayout;

    public final TextSwitcher valueSwitcher;

    public final View powerForecastValueLoading;

    public final ImageView headerIcon;

    public final TextView headerTitle;

    public final ConstraintLayout rootLayout;

    public final ToggleBinding4 sessionsLoading;

    /**
     * The two NestedScrollView fields and the two RecyclerView fields below pair up by type, so
     * each pair depends on argument order alone.
     */
    public final NestedScrollView primaryScrollView;

    public final NestedScrollView secondaryScrollView;

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public final ImageView settingsButton;

    public final ActionItemBinding settingsItem;

    public final ConstraintLayout settingsLayout;

    public final View settingsIndicator;

    /**
     * Starts null because the constructor leaves it unset.
     */
    public PowerForecastViewModel mTabState;

    /**
     * Each parameter carries the name of its field and is stored in the same order, so the
     * argument list can be checked against the field declarations one by one.
     */
    public HomeBinding(Object _bindingComponent, View _root,
        ImageView hideButton, View dateBackButtonLoading, View dateForwardButtonLoading, Button tryAgainButton,
        ConstraintLayout errorLayout, TextView errorText, ImageView errorImage,
        GraphPagerBinding graphPager, PowerConsumptionTabBinding graphLoading,
        TextSwitcher unitSwitcher, TextSwitcher timeStampSwitcher, View hiddenView,
        View loadingView, MotionLayout motionLayout, View touchOverlay,
        PowerValueBinding aggregatorItem, IconLabelBinding imageChip, View powerForecastChipLoading,
        TabsBinding consumptionTabs, ProgressBinding timePeriodItem, View powerForecastTimeStampLoading,
        TabLayout topTabLayout, TabLayout bottomTabLayout, TextSwitcher valueSwitcher,
        View powerForecastValueLoading, ImageView headerIcon, TextView headerTitle,
        ConstraintLayout rootLayout, ToggleBinding4 sessionsLoading, NestedScrollView primaryScrollView,
        NestedScrollView secondaryScrollView, RecyclerView primaryList, RecyclerView secondaryList,
        ImageView settingsButton, ActionItemBinding settingsItem, ConstraintLayout settingsLayout,
        View settingsIndicator) {
        // The 30 sets the size of the base class's table of observed local fields and is not the
        // count of views passed in.
        super(_bindingComponent, _root, 30);
        this.hideButton = hideButton;
        this.dateBackButtonLoading = dateBackButtonLoading;
        this.dateForwardButtonLoading = dateForwardButtonLoading;
        this.tryAgainButton = tryAgainButton;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.errorImage = errorImage;
        this.graphPager = graphPager;
        this.graphLoading = graphLoading;
        this.unitSwitcher = unitSwitcher;
        this.timeStampSwitcher = timeStampSwitcher;
        this.hiddenView = hiddenView;
        this.loadingView = loadingView;
        this.motionLayout = motionLayout;
        this.touchOverlay = touchOverlay;
        this.aggregatorItem = aggregatorItem;
        this.imageChip = imageChip;
        this.powerForecastChipLoading = powerForecastChipLoading;
        this.consumptionTabs = consumptionTabs;
        this.timePeriodItem = timePeriodItem;
        this.powerForecastTimeStampLoading = powerForecastTimeStampLoading;
        this.topTabLayout = topTabLayout;
        this.bottomTabLayout = bottomTabLayout;
        this.valueSwitcher = valueSwitcher;
        this.powerForecastValueLoading = powerForecastValueLoading;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.rootLayout = rootLayout;
        this.sessionsLoading = sessionsLoading;
        this.primaryScrollView = primaryScrollView;
        this.secondaryScrollView = secondaryScrollView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.settingsButton = settingsButton;
        this.settingsItem = settingsItem;
        this.settingsLayout = settingsLayout;
        this.settingsIndicator = settingsIndicator;
    }

    public abstract void setTabState(
            PowerForecastViewModel tabState);

    /** Inflates R.layout.power_forecast_screen, whose binding is registered as this class's implementation. */
    public static HomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return type, so if the layout's registered binding
        // is not a HomeBinding, the cast here fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_forecast_screen, root, attachToRoot);
    }
}
