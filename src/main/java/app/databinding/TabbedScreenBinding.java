/*
 * Abstract binding for a tabbed consumption screen. It holds a tab layout, three text switchers, a
 * frame, a container and plain views, plus four included-layout bindings for the header, history,
 * section line and summary value. A ConsumptionViewModel variable is kept in item and supplied to
 * concrete subclasses through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.content.ConsumptionViewModel;

public abstract class TabbedScreenBinding extends ViewDataBinding {

    /**
     * Non-final, unlike the view references, so it can be replaced after construction; the views
     * are fixed once the constructor runs.
     */
    public ConsumptionViewModel item;
    public final TextView appText;
    public final FrameLayout consumptionFrame;
    public final View header_divider;
    public final GraphPagerBinding headerItem;
    public final PowerConsumptionTabBinding historyHorizontalRecycler;
    public final TextSwitcher primarySwitcherText;
    public final TextSwitcher safeScanHeader;
    public final View sectionLabelRecycler;
    public final IconLabelBinding sectionLine;
    public final TabLayout tabLayout;
    public final TextSwitcher summarySwitcherText;
    public final View summarySwitcherText2;
    public final PowerValueBinding summaryView2;
    public final ConstraintLayout summaryView3;

    public TabbedScreenBinding(Object obj, View view, TextView appText, FrameLayout consumptionFrame,
            View headerDivider, GraphPagerBinding headerItem, PowerConsumptionTabBinding historyHorizontalRecycler,
            TextSwitcher primarySwitcherText, TextSwitcher safeScanHeader, View sectionLabelRecycler,
            IconLabelBinding sectionLine, TabLayout tabLayout, TextSwitcher summarySwitcherText,
            View summarySwitcherText2, PowerValueBinding summaryView2, ConstraintLayout summaryView3) {
        // 15 is the number of observable slots a subclass may register for change callbacks.
        super(obj, view, 15);
        this.appText = appText;
        this.consumptionFrame = consumptionFrame;
        // Parameters map to fields by position. headerDivider is stored as header_divider, the
        // only name that differs between a parameter and its field.
        header_divider = headerDivider;
        this.headerItem = headerItem;
        this.historyHorizontalRecycler = historyHorizontalRecycler;
        this.primarySwitcherText = primarySwitcherText;
        this.safeScanHeader = safeScanHeader;
        this.sectionLabelRecycler = sectionLabelRecycler;
        this.sectionLine = sectionLine;
        this.tabLayout = tabLayout;
        this.summarySwitcherText = summarySwitcherText;
        this.summarySwitcherText2 = summarySwitcherText2;
        this.summaryView2 = summaryView2;
        this.summaryView3 = summaryView3;
    }

    public abstract void setItem(ConsumptionViewModel item);
}
