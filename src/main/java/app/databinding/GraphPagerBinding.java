package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.ixvovo.bright.power.model.GraphState;

/**
 * Binding with five text switchers and two pagers, driven only by GraphState.
 */
public abstract class GraphPagerBinding extends ViewDataBinding {

    public GraphState mGraphState;

    public final TextSwitcher energySwitcher;

    public final TextSwitcher powerSwitcher;

    public final TextSwitcher costSwitcher;

    public final TextSwitcher timeSwitcher;

    public final TextSwitcher dateSwitcher;

    public final NestedScrollView scrollView;

    public final ViewPager2 chartPager;

    public final ViewPager2 legendPager;

    public final ConstraintLayout rootLayout;

    /**
     * The five TextSwitcher and two ViewPager2 parameters share types, so their order must match
     * the callers' or values land in the wrong view.
     */
    public GraphPagerBinding(Object bindingComponent, View root, TextSwitcher energySwitcher, TextSwitcher powerSwitcher, TextSwitcher costSwitcher, TextSwitcher timeSwitcher, TextSwitcher dateSwitcher, NestedScrollView scrollView, ViewPager2 chartPager, ViewPager2 legendPager, ConstraintLayout rootLayout) {
        // Eight observable slots are reserved, ids 0 to 7.
        super(8, root, bindingComponent);
        this.energySwitcher = energySwitcher;
        this.powerSwitcher = powerSwitcher;
        this.costSwitcher = costSwitcher;
        this.timeSwitcher = timeSwitcher;
        this.dateSwitcher = dateSwitcher;
        this.scrollView = scrollView;
        this.chartPager = chartPager;
        this.legendPager = legendPager;
        this.rootLayout = rootLayout;
    }

    public abstract void setGraphState(GraphState graphState);

}
