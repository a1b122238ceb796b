/*
 * Describes the views of a charging details screen: status texts and progress bars, a Lottie
 * timeline animation, a schedule graph over a grid background, month and usage blocks, four
 * ActionItemBinding panels and a footer. It has one view-model slot, set through setViewModel. A
 * concrete subclass implements that setter and the binding. This class fixes the view set in
 * public final fields, filled by position in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.charging.IOChargingDetailsViewModel;
import dk.ixvovo.bright.consumption.graph.GraphGridBackground;
import dk.ixvovo.bright.graph.schedule.ScheduleGraph;

public abstract class ScheduleBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * loadingFrame and graphFrame are both FrameLayout, so a swap between them compiles.
     */
    public final FrameLayout loadingFrame;

    public final TextView rangeText;

    /**
     * progressBar, graphProgress and usageProgress are the three ProgressBar fields, and swapping
     * any two still compiles.
     */
    public final ProgressBar progressBar;

    public final TextView statusText;

    /**
     * contentLayout, rootLayout, monthLayout, usageLayout and footerLayout share the
     * ConstraintLayout type, so position alone decides which view each field gets.
     */
    public final ConstraintLayout contentLayout;

    /**
     * actionButton, saveButton and retryButton are all Button, so a swap puts each reference on a
     * different on-screen button.
     */
    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final LottieAnimationView timelineAnimation;

    public final TextView dateText;

    public final TextView priceText;

    public final TextView energyText;

    public final ImageView infoIcon;

    public final Button saveButton;

    public final GraphGridBackground gridBackground;

    public final ProgressBar graphProgress;

    public final TextView graphLabel;

    public final FrameLayout graphFrame;

    public final TextView startLabel;

    public final LinearLayout legendLayout;

    public final TextView monthLabel;

    public final TextView monthTotal;

    public final ConstraintLayout monthLayout;

    public final Button retryButton;

    public final ConstraintLayout usageLayout;

    public final ProgressBar usageProgress;

    public final MotionLayout motionLayout;

    /**
     * headerPanel, monthPanel, costPanel and usagePanel all take ActionItemBinding. The last three
     * sit next to each other in the constructor, where a reorder is easy to make and goes
     * unnoticed.
     */
    public final ActionItemBinding headerPanel;

    public final ScheduleGraph scheduleGraph;

    public final FlagBinding graphPanel;

    public final ImageView warningIcon;

    public final ActionItemBinding monthPanel;

    public final ActionItemBinding costPanel;

    public final ActionItemBinding usagePanel;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    /**
     * Starts null because the constructor leaves it unset.
     */
    public IOChargingDetailsViewModel mViewModel;

    /**
     * Thirty-eight views arrive in field order, including eleven TextView and three ImageView
     * arguments. Each parameter is named after its field, so the list can be checked against the
     * declarations one by one.
     */
    public ScheduleBinding(Object _bindingComponent, View _root,
        TextView titleText, ImageView iconImage, FrameLayout loadingFrame, TextView rangeText,
        ProgressBar progressBar, TextView statusText, ConstraintLayout contentLayout,
        Button actionButton, ConstraintLayout rootLayout, View divider,
        LottieAnimationView timelineAnimation, TextView dateText, TextView priceText,
        TextView energyText, ImageView infoIcon, Button saveButton, GraphGridBackground gridBackground,
        ProgressBar graphProgress, TextView graphLabel, FrameLayout graphFrame, TextView startLabel,
        LinearLayout legendLayout, TextView monthLabel, TextView monthTotal,
        ConstraintLayout monthLayout, Button retryButton, ConstraintLayout usageLayout,
        ProgressBar usageProgress, MotionLayout motionLayout, ActionItemBinding headerPanel,
        ScheduleGraph scheduleGraph, FlagBinding graphPanel, ImageView warningIcon,
        ActionItemBinding monthPanel, ActionItemBinding costPanel, ActionItemBinding usagePanel,
        ConstraintLayout footerLayout, TextView footerText) {
        // The 36 sets the size of the base class's table of observed local fields and is not the
        // view count of 38.
        super(_bindingComponent, _root, 36);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.loadingFrame = loadingFrame;
        this.rangeText = rangeText;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.timelineAnimation = timelineAnimation;
        this.dateText = dateText;
        this.priceText = priceText;
        this.energyText = energyText;
        this.infoIcon = infoIcon;
        this.saveButton = saveButton;
        this.gridBackground = gridBackground;
        this.graphProgress = graphProgress;
        this.graphLabel = graphLabel;
        this.graphFrame = graphFrame;
        this.startLabel = startLabel;
        this.legendLayout = legendLayout;
        this.monthLabel = monthLabel;
        this.monthTotal = monthTotal;
        this.monthLayout = monthLayout;
        this.retryButton = retryButton;
        this.usageLayout = usageLayout;
        this.usageProgress = usageProgress;
        this.motionLayout = motionLayout;
        this.headerPanel = headerPanel;
        this.scheduleGraph = scheduleGraph;
        this.graphPanel = graphPanel;
        this.warningIcon = warningIcon;
        this.monthPanel = monthPanel;
        this.costPanel = costPanel;
        this.usagePanel = usagePanel;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    public abstract void setViewModel(
            IOChargingDetailsViewModel viewModel);
}
