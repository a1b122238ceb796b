/*
 * Holds every view and included-layout binding of the power consumption screen as final fields,
 * filled once by a 35-argument constructor, so screen code reaches them without lookups. The
 * PowerConsumptionViewModel arrives later through the abstract setViewModel, and inflate builds an
 * instance from the power_consumption_screen layout. Many arguments share a type: eight Views
 * after the root, four TextSwitchers, three RecyclerViews and pairs of ImageViews, TextViews,
 * TabLayouts and NestedScrollViews. Their order is the only thing tying each to its field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.power.PowerConsumptionViewModel;

/**
 * Base for the power consumption screen. Fields of a Binding type hold bindings of included
 * layouts; the rest are views. viewModel starts null.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final TabsBinding timeUnitTabs;
    public final TextSwitcher periodTitle;
    public final View powerConsumptionValueLoading;
    public final RelativeLayout electricMetersContainer;
    public final TextSwitcher consumptionValue;
    public final View hiddenView;
    public final View dateForwardButtonLoading;
    public final View dateBackButtonLoading;
    public final TextSwitcher dateText;
    public final ImageView electricMetersToggle;
    public final TextView addressText;
    public final ImageView resetButton;
    public final TextSwitcher electricMetersTitle;
    public final View powerConsumptionAggregationLoading;
    /**
     * A nested binding for the included graph pager, assigned from the graphBinding2 argument.
     */
    public final GraphPagerBinding graphContainer;
    /**
     * A nested ToggleBinding4, taken from toggleBinding4, the last of the six nested-binding
     * arguments.
     */
    public final ToggleBinding4 sessionsLoading;
    public final MotionLayout motionLayout;
    public final View powerConsumptionChipLoading;
    public final RecyclerView primaryList;
    /**
     * Holds the PowerConsumptionTabBinding passed as tabBinding2, a nested binding rather than a
     * loading view.
     */
    public final PowerConsumptionTabBinding graphContainerLoading;
    public final IconLabelBinding percentageChip;
    public final ProgressBinding timePeriodItem;
    public final RecyclerView electricMetersList;
    public final ConstraintLayout boxToggleContainer;
    public final TabLayout costUnitTabsHidden;
    public final NestedScrollView primaryScroll;
    public final View loadingView;
    public final TextView boxToggleLabel;
    public final View graphOverlay;
    public final TabLayout costUnitTabs;
    public final SwitchCompat boxToggle;
    public final NestedScrollView secondaryScroll;
    public final RecyclerView secondaryList;
    /**
     * This class never assigns it; any value comes from setViewModel's implementation or a direct
     * write.
     */
    public PowerConsumptionViewModel viewModel;

    static {
        sNoIds = 0;
    }

    /**
     * Argument order differs from field order throughout. The comments below record where each
     * same-typed argument lands, and any reordering must be mirrored by the caller, or views end
     * up behind the wrong fields without a compile error.
     */
    public MainScreenBinding(Object obj, View view,
                             ImageView imageView,
                             RecyclerView recyclerView,
                             TextSwitcher textSwitcher,
                             ImageView imageView2,
                             GraphPagerBinding graphBinding2,
                             PowerConsumptionTabBinding tabBinding2,
                             TextSwitcher textSwitcher2,
                             RelativeLayout relativeLayout,
                             View view2,
                             View view3,
                             View view4,
                             TextView textView,
                             SwitchCompat switchCompat,
                             ConstraintLayout constraintLayout,
                             View view5,
                             MotionLayout motionLayout,
                             View view6,
                             TextSwitcher textSwitcher3,
                             View view7,
                             IconLabelBinding iconLabelBinding,
                             View view8,
                             TabsBinding aggregatorBinding2,
                             ProgressBinding progressBinding2,
                             TabLayout tabLayout2,
                             TabLayout tabLayout3,
                             TextSwitcher textSwitcher4,
                             View view9,
                             ToggleBinding4 toggleBinding4,
                             NestedScrollView nestedScrollView,
                             NestedScrollView nestedScrollView2,
                             RecyclerView recyclerView2,
                             RecyclerView recyclerView3,
                             TextView textView2) {
        // 26 observable field slots are reserved for listeners the subclass registers.
        super(obj, view, 26);
        // The first ImageView becomes the reset button and the second, imageView2, the meters'
        // toggle.
        this.resetButton = imageView;
        this.electricMetersList = recyclerView;
        // The TextSwitchers map as textSwitcher to the meters' title, textSwitcher2 to the period
        // title, textSwitcher3 to the date and textSwitcher4 to the consumption value.
        this.electricMetersTitle = textSwitcher;
        this.electricMetersToggle = imageView2;
        this.graphContainer = graphBinding2;
        this.graphContainerLoading = tabBinding2;
        this.periodTitle = textSwitcher2;
        this.electricMetersContainer = relativeLayout;
        // view2 and view3 become the date buttons' loading placeholders, view4 the hidden view.
        // view9, further down, becomes the value's loading placeholder.
        this.dateBackButtonLoading = view2;
        this.dateForwardButtonLoading = view3;
        this.hiddenView = view4;
        // textView is the box toggle's label, and the last argument, textView2, becomes
        // addressText.
        this.boxToggleLabel = textView;
        this.boxToggle = switchCompat;
        this.boxToggleContainer = constraintLayout;
        // view5 through view8 become, in order, the loading view, the graph overlay, the
        // aggregation loading placeholder and the chip loading placeholder.
        this.loadingView = view5;
        this.motionLayout = motionLayout;
        this.graphOverlay = view6;
        this.dateText = textSwitcher3;
        this.powerConsumptionAggregationLoading = view7;
        this.percentageChip = iconLabelBinding;
        this.powerConsumptionChipLoading = view8;
        // The TabsBinding argument aggregatorBinding2 becomes timeUnitTabs, and the
        // ProgressBinding becomes timePeriodItem.
        this.timeUnitTabs = aggregatorBinding2;
        this.timePeriodItem = progressBinding2;
        // tabLayout2 is the cost unit tab layout and tabLayout3 its hidden twin.
        this.costUnitTabs = tabLayout2;
        this.costUnitTabsHidden = tabLayout3;
        this.consumptionValue = textSwitcher4;
        this.powerConsumptionValueLoading = view9;
        this.sessionsLoading = toggleBinding4;
        // nestedScrollView becomes the primary scroll and nestedScrollView2 the secondary one,
        // mirroring the list pairing below.
        this.primaryScroll = nestedScrollView;
        this.secondaryScroll = nestedScrollView2;
        // recyclerView2 and recyclerView3 become the primary and secondary lists. The second
        // argument, recyclerView, is a third, distinct field (the meters' list).
        this.primaryList = recyclerView2;
        this.secondaryList = recyclerView3;
        this.addressText = textView2;
    }

    public abstract void setViewModel(PowerConsumptionViewModel powerConsumptionViewModel);

    /**
     * DataBindingUtil.inflate is generic, so its result is cast to MainScreenBinding on return; if
     * the layout's registered binding were another class, this line would throw
     * ClassCastException.
     */
    public static MainScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_consumption_screen, root, attachToRoot);
    }
}
