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

/**
 * Abstract base for a screen bound to a ConsumptionViewModel. The subclass supplies every view
 * through the constructor and implements setViewModel.
 */
public abstract  class MainScreenBinding3 extends ViewDataBinding {

    public final TextView balanceView;


    public final MotionLayoutNullHandler motionHandler;

    public final TextView currentMessage;
    /**
     * The only non-final field. The constructor does not set it, so it stays null until it is
     * assigned.
     */
    public ConsumptionViewModel mViewModel;

    public final ImageView iconView;

    public final TextView titleView;
    public final TextView priceView;


    public final TextView statusView;
    public final View dividerView;


    public final TextView subtitleView;

    /**
     * listFooter, headerSection and tabHeader are nested binding objects, not views.
     */
    public final ContentBinding listFooter;


    public final SectionHeaderBinding headerSection;
    public final View separatorView;
    public final RecyclerView itemList;
    public final TextView footerView;

    public final ConstraintLayout contentLayout;
    public final TextSwitcher titleSwitcher;

    public final DividerBinding tabHeader;
    public final TabLayout tabLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView labelOne;


    public final TextView labelTwo;
    public final TextSwitcher messageSwitcher;


    public final ImageView logoView;

    /**
     * Arguments are positional. Nine TextViews and two TextSwitchers appear among them, so
     * swapping two of the same type still compiles and silently binds the wrong view.
     */
    public MainScreenBinding3(Object _bindingComponent,
                                 View _root,
                                 TextView balanceView,
                                 TextView currentMessage,
                                 ImageView iconView,
                                 TextSwitcher titleSwitcher,
                                 TextView priceView,
                                 TextView statusView,
                                 SectionHeaderBinding headerSection,
                                 View dividerView,
                                 TextView subtitleView,
                                 TextView labelOne,
                                 TextView labelTwo,
                                 ConstraintLayout contentLayout,
                                 TabLayout tabLayout,
                                 DividerBinding tabHeader,
                                 TextView titleView,
                                 View separatorView,
                                 ImageView logoView,
                                 MotionLayoutNullHandler motionHandler,
                                 ConstraintLayout bottomLayout,
                                 RecyclerView itemList,
                                 ContentBinding listFooter,
                                 TextSwitcher messageSwitcher,
                                 TextView footerView
    ) {
        super(18, _root, _bindingComponent);

        this.balanceView = balanceView;

        this.currentMessage = currentMessage;

        this.iconView = iconView;


        this.titleSwitcher = titleSwitcher;

        this.priceView = priceView;
        this.statusView = statusView;

        this.headerSection = headerSection;
        this.dividerView = dividerView;

        this.subtitleView = subtitleView;

        this.labelOne = labelOne;

        this.labelTwo = labelTwo;

        this.contentLayout = contentLayout;

        this.tabLayout = tabLayout;


        this.tabHeader = tabHeader;


        this.titleView =  titleView;

        this.separatorView = separatorView;
        this.logoView = logoView;
        this.motionHandler = motionHandler;

        this.bottomLayout = bottomLayout;


        this.itemList = itemList;

        this.listFooter = listFooter;
        this.messageSwitcher = messageSwitcher;

        this.footerView = footerView;

    }
    /**
     * A compile-time constant, so callers inline it; if it changes, they need recompiling.
     */
    public static final int tagIndex = 0;
    public abstract void setViewModel(ConsumptionViewModel ViewModel);

}
