/*
 * Declares a schedule layout binding: a day icon and text, a slider container holding a
 * CustomSeekBar with its labels, a Lottie animation and seven WeekdayButtons, all reachable as
 * final fields. A ScheduleViewModel arrives through the abstract setViewModel, and the subclass
 * may register up to 10 observable local fields in its binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dialog.ScheduleViewModel;
import com.airbnb.lottie.LottieAnimationView;

import dk.ixvovo.bright.schedule.CustomSeekBar;
import dk.ixvovo.bright.schedule.WeekdayButton;

public abstract class ScheduleBinding2 extends ViewDataBinding {

    public ScheduleViewModel viewModel;
    public final ImageView dayIcon;
    public final TextView dayText;
    public final FrameLayout sliderContainer;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;
    public final CustomSeekBar seekBar;
    public final TextView startLabel;
    public final TextView endLabel;
    public final TextView valueLabel;
    /**
     * One WeekdayButton per day, declared and assigned in the same Monday-to-Sunday order as the
     * constructor parameters, so a view passed in the wrong position ends up on the wrong day
     * field.
     */
    public final WeekdayButton mondayButton;
    public final WeekdayButton tuesdayButton;
    public final WeekdayButton wednesdayButton;
    public final WeekdayButton thursdayButton;
    public final WeekdayButton fridayButton;
    public final WeekdayButton saturdayButton;
    public final WeekdayButton sundayButton;

    /**
     * Views come in a fixed order: the day views, the slider container, the root, the animation,
     * the seek bar, the three labels and then the seven day buttons. The implementing subclass
     * must pass them in exactly this order.
     */
    public ScheduleBinding2(Object bindingComponent, View view, ImageView dayIcon, TextView dayText, FrameLayout sliderContainer, ConstraintLayout rootLayout, LottieAnimationView animationView, CustomSeekBar seekBar, TextView startLabel, TextView endLabel, TextView valueLabel, WeekdayButton mondayButton, WeekdayButton tuesdayButton, WeekdayButton wednesdayButton, WeekdayButton thursdayButton, WeekdayButton fridayButton, WeekdayButton saturdayButton, WeekdayButton sundayButton) {
        // 10 is the count of observable local fields, not of views.
        super(bindingComponent, view, 10);
        this.dayIcon = dayIcon;
        this.dayText = dayText;
        this.sliderContainer = sliderContainer;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.seekBar = seekBar;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.valueLabel = valueLabel;
        this.mondayButton = mondayButton;
        this.tuesdayButton = tuesdayButton;
        this.wednesdayButton = wednesdayButton;
        this.thursdayButton = thursdayButton;
        this.fridayButton = fridayButton;
        this.saturdayButton = saturdayButton;
        this.sundayButton = sundayButton;
    }

    public abstract void setViewModel(ScheduleViewModel arg1);
}
