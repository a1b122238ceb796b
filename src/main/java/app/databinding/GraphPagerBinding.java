/*
 * Holds a scrolling graph with five axis-label TextSwitchers and two ViewPager2 pages inside a
 * ConstraintLayout, and declares a setter for the GraphState a concrete subclass renders. The two
 * getters return the same pager fields, so callers can reach them under those names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.ixvovo.bright.power.model.GraphState;

public abstract class GraphPagerBinding extends ViewDataBinding {

    public GraphState mGraphState;

    public final TextSwitcher axis1Switcher;

    public final TextSwitcher axis2Switcher;

    public final TextSwitcher axis3Switcher;

    public final TextSwitcher axis4Switcher;

    public final TextSwitcher axis5Switcher;

    public final NestedScrollView scrollView;

    public final ViewPager2 pagerA;

    public final ViewPager2 pagerB;

    public final ConstraintLayout graphLayout;

    public GraphPagerBinding(Object bindingComponent, View root, TextSwitcher axis1Switcher, TextSwitcher axis2Switcher, TextSwitcher axis3Switcher, TextSwitcher axis4Switcher, TextSwitcher axis5Switcher, NestedScrollView scrollView, ViewPager2 pagerA, ViewPager2 pagerB, ConstraintLayout graphLayout) {
        // Eight observable-field slots are reserved for the subclass.
        super(bindingComponent, root, 8);
        this.axis1Switcher = axis1Switcher;
        this.axis2Switcher = axis2Switcher;
        this.axis3Switcher = axis3Switcher;
        this.axis4Switcher = axis4Switcher;
        this.axis5Switcher = axis5Switcher;
        this.scrollView = scrollView;
        this.pagerA = pagerA;
        this.pagerB = pagerB;
        this.graphLayout = graphLayout;
    }

    public abstract void setGraphState(GraphState graphState);

    /** The profiles' forecast module names the two pagers so. */
    public ViewPager2 getGraphViewPagerA() { return pagerA; }
    /**
     * Returns the pagerB field itself, the view this binding holds, so changes made through it
     * show on screen.
     */
    public ViewPager2 getGraphViewPagerB() { return pagerB; }

}
