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
 * layouts; the rest are views. mViewModel starts null.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final AggregatorBinding aggregatorBinding;
    public final TextSwitcher amountSwitcher;
    public final View bottomDivider;
    public final RelativeLayout contentLayout;
    public final TextSwitcher costSwitcher;
    public final View dividerBottom;
    public final View dividerMiddle;
    public final View dividerTop;
    public final TextSwitcher detailSwitcher;
    public final ImageView footerIcon;
    public final TextView footerText;
    public final ImageView headerIcon;
    public final TextSwitcher headerSwitcher;
    public final View highlight;
    public final GraphPagerBinding graphBinding;
    public final ToggleBinding4 graphContainerBinding;
    public final MotionLayout motionLayout;
    public final View overlay;
    public final RecyclerView primaryRecycler;
    public final TabsBinding tabBinding;
    public final IconLabelBinding iconBinding;
    public final ProgressBinding progressBinding;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TabLayout secondaryTabLayout;
    public final NestedScrollView scrollView;
    public final View separator;
    public final TextView statusText;
    public final View spacer;
    public final TabLayout tabLayout;
    public final SwitchCompat toggle;
    public final NestedScrollView secondaryScrollView;
    public final RecyclerView secondaryRecycler;
    public PowerConsumptionViewModel mViewModel;

    static {
        sNoIds = 0;
    }

    /**
     * Thirty-three positional arguments, many sharing a type, so order alone ties each to its
     * field. A swap among the Views, TextSwitchers, RecyclerViews, TabLayouts or NestedScrollViews
     * still compiles.
     */
    public MainScreenBinding(Object obj, View view,
                             ImageView imageView,
                             RecyclerView recyclerView,
                             TextSwitcher textSwitcher,
                             ImageView imageView2,
                             GraphPagerBinding graphBinding2,
                             TabsBinding tabBinding2,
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
                             AggregatorBinding aggregatorBinding2,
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
        super(26, view, obj);
        this.headerIcon = imageView;
        this.recyclerView = recyclerView;
        // The TextSwitchers map as textSwitcher to header, textSwitcher2 to amount, textSwitcher3
        // to detail and textSwitcher4 to cost.
        this.headerSwitcher = textSwitcher;
        this.footerIcon = imageView2;
        this.graphBinding = graphBinding2;
        this.tabBinding = tabBinding2;
        this.amountSwitcher = textSwitcher2;
        this.contentLayout = relativeLayout;
        // view2, view3 and view4 become the top, middle and bottom dividers. view9, further down,
        // becomes bottomDivider, a field separate from dividerBottom.
        this.dividerTop = view2;
        this.dividerMiddle = view3;
        this.dividerBottom = view4;
        this.statusText = textView;
        this.toggle = switchCompat;
        this.rootLayout = constraintLayout;
        this.separator = view5;
        this.motionLayout = motionLayout;
        this.spacer = view6;
        this.detailSwitcher = textSwitcher3;
        this.highlight = view7;
        this.iconBinding = iconLabelBinding;
        this.overlay = view8;
        this.aggregatorBinding = aggregatorBinding2;
        this.progressBinding = progressBinding2;
        // tabLayout2 is the primary tab layout and tabLayout3 the secondary one.
        this.tabLayout = tabLayout2;
        this.secondaryTabLayout = tabLayout3;
        this.costSwitcher = textSwitcher4;
        this.bottomDivider = view9;
        this.graphContainerBinding = toggleBinding4;
        this.scrollView = nestedScrollView;
        this.secondaryScrollView = nestedScrollView2;
        // recyclerView2 and recyclerView3 become the primary and secondary recyclers. The second
        // argument, recyclerView, is a third, distinct field.
        this.primaryRecycler = recyclerView2;
        this.secondaryRecycler = recyclerView3;
        this.footerText = textView2;
    }

    public abstract void setViewModel(PowerConsumptionViewModel powerConsumptionViewModel);
}
