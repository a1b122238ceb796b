/*
 * Collects the views of a settings-style screen: a StatValueBinding header, nested
 * SettingsSwitchBinding rows, three plain dividers, summary and footer sections, a toolbar and a
 * NestedScrollView, all under rootLayout. The constructor stores each argument in its matching
 * final field exactly once. The static inflate goes through DataBindingUtil, and a
 * MapFilterViewModel is attached afterwards through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.mapfilter.MapFilterViewModel;

/**
 * Abstract base for a details screen with ten SettingsSwitchBinding rows over a MapFilterViewModel. The
 * constructor does not set mViewModel.
 */
public abstract class ChargeDetailsBinding extends ViewDataBinding {

    public final SettingsSwitchBinding eighthRow;
    public final LinearLayout listLayout;
    public final SettingsSwitchBinding fifthRow;
    public final SettingsSwitchBinding firstRow;
    /**
     * The three dividers are plain Views, while each row field is a nested binding object with its
     * own root rather than a view.
     */
    public final View firstDivider;
    public final SettingsSwitchBinding fourthRow;
    /**
     * The country header (a StatValueBinding), so it cannot be confused with the switch rows.
     */
    public final StatValueBinding headerRow;
    public final ImageView iconView;
    public final TextView labelOne;

    public final SettingsSwitchBinding ninthRow;
    public final TextView labelTwo;

    public final TextView titleView;

    public final SettingsSwitchBinding tenthRow;
    public final ConstraintLayout rootLayout;


    public final SettingsSwitchBinding seventhRow;
    public MapFilterViewModel mViewModel;

    public final View thirdDivider;
    public final View secondDivider;
    public final SettingsSwitchBinding secondRow;
    public final NestedScrollView scrollView;

    public final TextView footerLabel;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout summaryLayout;
    public final TextView summaryLabel;

    public final LinearLayoutCompat toolbarLayout;
    public final SettingsSwitchBinding thirdRow;

    public final SettingsSwitchBinding sixthRow;

    /**
     * Parameter order does not follow field declaration order. For example, among the view
     * arguments headerRow comes ninth, right after fifthRow and before the three dividers, and
     * tenthRow comes after summaryLabel. Callers must match arguments to this signature by
     * position.
     */
    public ChargeDetailsBinding(Object obj, View view,
            ImageView iconView,
            SettingsSwitchBinding firstRow,
            LinearLayout listLayout,
            TextView titleView,
            SettingsSwitchBinding secondRow,
            SettingsSwitchBinding thirdRow,
            SettingsSwitchBinding fourthRow,
            SettingsSwitchBinding fifthRow,
            StatValueBinding headerRow,
            View firstDivider,
            View secondDivider,
            View thirdDivider,
            SettingsSwitchBinding sixthRow,
            SettingsSwitchBinding seventhRow,
            TextView labelOne,
            TextView labelTwo,
            SettingsSwitchBinding eighthRow,
            SettingsSwitchBinding ninthRow,
            ConstraintLayout summaryLayout,
            TextView summaryLabel,
            SettingsSwitchBinding tenthRow,
            LinearLayoutCompat toolbarLayout,
            ConstraintLayout footerLayout,
            TextView footerLabel,
            NestedScrollView scrollView,
            ConstraintLayout rootLayout
    ) {
        // Passes 30 as ViewDataBinding's local field count, the largest count among the bindings
        // in this package.
        super(obj, view, 30);

        this.eighthRow = eighthRow;

        this.listLayout = listLayout;

        this.fifthRow = fifthRow;

        this.firstRow = firstRow;
        this.firstDivider = firstDivider;

        this.fourthRow = fourthRow;

        this.headerRow = headerRow;

        this.iconView = iconView;

        this.labelOne = labelOne;

        this.ninthRow = ninthRow;
        this.labelTwo = labelTwo;

        this.titleView = titleView;

        this.tenthRow = tenthRow;
        this.rootLayout = rootLayout;

        this.seventhRow = seventhRow;

        this.thirdDivider = thirdDivider;
        this.secondDivider = secondDivider;

        this.secondRow = secondRow;

        this.scrollView = scrollView;
        this.footerLabel = footerLabel;

        this.footerLayout = footerLayout;
        this.summaryLayout = summaryLayout;

        this.summaryLabel = summaryLabel;
        this.toolbarLayout = toolbarLayout;

        this.thirdRow = thirdRow;

        this.sixthRow = sixthRow;
    }

    public abstract void setViewModel(MapFilterViewModel MapFilterViewModel);

    /** Inflates R.layout.map_filter_screen, whose binding is registered as this class's implementation. */
    public static ChargeDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic in its return type, so the result is cast to
        // ChargeDetailsBinding here. With attachToRoot true, LayoutInflater adds the inflated view
        // to root; with false, root only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.map_filter_screen, root, attachToRoot);
    }
}
