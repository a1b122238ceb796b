/*
 * Gathers the views of a screen bound to a ConsumptionViewModel: balance and price text, date and
 * message TextSwitchers, a TabLayout, a RecyclerView with footer views, a MotionLayoutNullHandler
 * and three nested bindings. The constructor stores 23 views and bindings, and its parameter order
 * differs from the field order. setViewModel is abstract, so a concrete subclass decides how the
 * model reaches the views. inflate goes through DataBindingUtil with the
 * consumption_redesign_screen layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dk.ixvovo.bright.map.MotionLayoutNullHandler;

import app.consumption.ConsumptionViewModel;

public abstract  class MainScreenBinding3 extends ViewDataBinding {

    public final TextView balanceView;


    public final MotionLayoutNullHandler motionHandler;

    public final TextView selectionIndicator;
    /**
     * Public, not final and null until set; readers must allow for a missing model.
     */
    public ConsumptionViewModel mViewModel;

    public final ImageView iconView;

    public final TextView titleView;
    public final TextView priceView;


    public final TextView labelThree;
    /**
     * Declared as a TextView, unlike separatorView and listFooter, which are plain Views; code
     * that changes it must keep the TextView type.
     */
    public final TextView dividerView;


    public final TextView subtitleView;

    /**
     * dividerBinding, headerSection and tabHeader are nested binding objects, not views.
     */
    public final ProgressBinding tabHeader;


    public final TimePeriodTabsBinding headerSection;
    public final View separatorView;
    public final RecyclerView itemList;
    public final TextView footerView;

    public final ConstraintLayout contentLayout;
    public final TextSwitcher dateSwitcher;

    public final SingleViewBinding dividerBinding;
    public final TabLayout tabLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView labelOne;


    public final TextView labelTwo;
    public final TextSwitcher messageSwitcher;


    public final View listFooter;

    /**
     * Arguments are matched by position, not by field order. For example, headerSection is the
     * seventh view argument, between labelThree and dividerView, and footerView is the last.
     */
    public MainScreenBinding3(Object _bindingComponent,
                                 View _root,
                                 TextView balanceView,
                                 TextView selectionIndicator,
                                 ImageView iconView,
                                 TextSwitcher dateSwitcher,
                                 TextView priceView,
                                 TextView labelThree,
                                 TimePeriodTabsBinding headerSection,
                                 TextView dividerView,
                                 TextView subtitleView,
                                 TextView labelOne,
                                 TextView labelTwo,
                                 ConstraintLayout contentLayout,
                                 TabLayout tabLayout,
                                 SingleViewBinding dividerBinding,
                                 TextView titleView,
                                 View separatorView,
                                 View listFooter,
                                 MotionLayoutNullHandler motionHandler,
                                 ConstraintLayout bottomLayout,
                                 RecyclerView itemList,
                                 ProgressBinding tabHeader,
                                 TextSwitcher messageSwitcher,
                                 TextView footerView
    ) {
        // Passes 18 as ViewDataBinding's local field count.
        super(_bindingComponent, _root, 18);

        this.balanceView = balanceView;

        this.selectionIndicator = selectionIndicator;

        this.iconView = iconView;


        this.dateSwitcher = dateSwitcher;

        this.priceView = priceView;
        this.labelThree = labelThree;

        this.headerSection = headerSection;
        this.dividerView = dividerView;

        this.subtitleView = subtitleView;

        this.labelOne = labelOne;

        this.labelTwo = labelTwo;

        this.contentLayout = contentLayout;

        this.tabLayout = tabLayout;


        this.dividerBinding = dividerBinding;


        this.titleView =  titleView;

        this.separatorView = separatorView;
        this.listFooter = listFooter;
        this.motionHandler = motionHandler;

        this.bottomLayout = bottomLayout;


        this.itemList = itemList;

        this.tabHeader = tabHeader;
        this.messageSwitcher = messageSwitcher;

        this.footerView = footerView;

    }
    /**
     * A compile-time constant, so declaring it after the constructor changes nothing about when it
     * is available.
     */
    public static final int tagIndex = 0;
    public abstract void setViewModel(ConsumptionViewModel ViewModel);

    /** Inflates R.layout.consumption_redesign_screen, whose binding is registered as ConsumptionBinding. */
    public static MainScreenBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When root is null, LayoutInflater cannot give the inflated root layout parameters.
        // Callers that later add the view to a parent should pass that parent with attachToRoot
        // false.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_redesign_screen, root, attachToRoot);
    }

}
