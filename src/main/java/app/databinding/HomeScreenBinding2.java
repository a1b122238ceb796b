/*
 * Declares the abstract data-binding base for a large layout. The constructor stores thirty-one
 * views and nested bindings into final fields, and the one bound variable, model, is left to the
 * abstract setModel. Nothing here reads or changes the views; the class only fixes their names and
 * types for the code that inflates the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.consumption.ConsumptionViewModel;
import dk.ixvovo.bright.map.MotionLayoutNullHandler;

public abstract class HomeScreenBinding2 extends ViewDataBinding {
    /**
     * Field order differs from the constructor's parameter order. Assignment is by name, so
     * reordering fields is harmless, but callers must follow the parameter list.
     */
    public final TextView dividerView;
    public final ImageView vendorIcon;
    public final View footerLayer;
    /**
     * timePeriodTabs, graphBinding, containerBinding and progressBinding hold other binding classes, not
     * views.
     */
    public final TimePeriodTabsBinding timePeriodTabs;
    /**
     * rightLabel comes before leftLabel, and rightIcon before leftIcon, in the parameter list;
     * each pair shares a type, so a left-right swap at the call site still compiles.
     */
    public final TextView rightLabel;
    public final ImageView rightIcon;
    public final ConstraintLayout secondaryContainer;
    public final ConstraintLayout bottomBarIcon;
    public final TextView leftLabel;

    public final TextView locationText;
    /**
     * graphBinding and containerBinding share the type SingleViewBinding, so swapping them at the
     * call site compiles.
     */
    public final SingleViewBinding graphBinding;
    public final ImageView leftIcon;
    /**
     * The three Lottie views arrive as first, third, second in the parameter list, not in numeric
     * order.
     */
    public final LottieAnimationView lottieFirst;
    public final TextView timePeriodToggle;
    public final TextView unitText;
    public final RecyclerView recyclerView;
    public final TextView periodSuffixText;
    public final SingleViewBinding containerBinding;
    public final ProgressBinding progressBinding;
    public final ImageView infoPanel;
    public final View disableTouchOverlay;
    /**
     * model is the only non-final field. It is not set here, so it is null until setModel runs.
     */
    public ConsumptionViewModel model;
    public final MotionLayoutNullHandler motionLayout;
    public final LottieAnimationView lottieThird;
    public final ImageView chartView;
    public final LottieAnimationView lottieSecond;
    public final View totalConsumptionHelperView;
    public final TextView headerView;
    public final TextView headerLayer;
    public final TextView bottomLabel;

    public final TextView periodText;

    public final TextView valueText;
    /**
     * Every argument is stored as given with no null check, so a view that is passed as null
     * leaves its field null.
     */
    public HomeScreenBinding2(Object _bindingComponent, View _root, TextView dividerView, SingleViewBinding graphBinding, TextView rightLabel, TextView leftLabel, ImageView vendorIcon, TextView locationText, TextView timePeriodToggle, ImageView rightIcon, ImageView leftIcon, ImageView chartView, TimePeriodTabsBinding timePeriodTabs, View footerLayer, TextView unitText, TextView periodSuffixText, TextView periodText, ConstraintLayout secondaryContainer, View disableTouchOverlay, SingleViewBinding containerBinding, TextView valueText, LottieAnimationView lottieFirst, LottieAnimationView lottieThird, LottieAnimationView lottieSecond, ImageView infoPanel, MotionLayoutNullHandler motionLayout, ConstraintLayout bottomBarIcon, RecyclerView recyclerView, ProgressBinding progressBinding, View totalConsumptionHelperView, TextView headerView, TextView headerLayer, TextView bottomLabel) {
        // Reserves nineteen observable-field slots in ViewDataBinding for the subclass to register
        // fields in.
        super(_bindingComponent, _root, 19);
        this.dividerView = dividerView;
        this.graphBinding = graphBinding;
        this.rightLabel = rightLabel;
        this.leftLabel = leftLabel;
        this.vendorIcon = vendorIcon;
        this.locationText = locationText;
        this.timePeriodToggle = timePeriodToggle;
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.chartView = chartView;
        this.timePeriodTabs = timePeriodTabs;
        this.footerLayer = footerLayer;
        this.unitText = unitText;
        this.periodSuffixText = periodSuffixText;
        this.periodText = periodText;
        this.secondaryContainer = secondaryContainer;
        this.disableTouchOverlay = disableTouchOverlay;
        this.containerBinding = containerBinding;
        this.valueText = valueText;
        this.lottieFirst = lottieFirst;
        this.lottieThird = lottieThird;
        this.lottieSecond = lottieSecond;
        this.infoPanel = infoPanel;
        this.motionLayout = motionLayout;
        this.bottomBarIcon = bottomBarIcon;
        this.recyclerView = recyclerView;
        this.progressBinding = progressBinding;
        this.totalConsumptionHelperView = totalConsumptionHelperView;
        this.headerView = headerView;
        this.headerLayer = headerLayer;
        this.bottomLabel = bottomLabel;
    }

    /**
     * Abstract: assigning model and refreshing the views depends on the subclass.
     */
    public abstract void setModel(ConsumptionViewModel model);
}
