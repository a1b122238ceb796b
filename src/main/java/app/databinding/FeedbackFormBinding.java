package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.station.ChargingDoneViewModel;

/**
 * Binding for the custom feedback form.
 * <p>
 * Layout: text, icon, ConstraintLayout container, EditText for custom feedback input.
 */
public abstract class FeedbackFormBinding extends ViewDataBinding {

    // region 1. Public Variables
    public final TextView headerText;
    public final ImageView iconView;
    public final ConstraintLayout formLayout;
    public final EditText feedbackInput;
    // endregion

    // region 2. Bindable Variables
    public ChargingDoneViewModel feedback;
    // endregion

    // region 3. Constructor
    public FeedbackFormBinding(Object component, View root,
                               TextView headerText, ImageView iconView,
                               ConstraintLayout formLayout, EditText feedbackInput) {
        // The 2 matches the two observable fields FeedbackFormBindingImpl tracks under local ids 0
        // and 1, so the count and those ids must change together.
        super(component, root, 2);
        this.headerText = headerText;
        this.iconView = iconView;
        this.formLayout = formLayout;
        this.feedbackInput = feedbackInput;
    }
    // endregion

    // region 4. Setters
    public abstract void setFeedback(ChargingDoneViewModel feedback);
    // endregion
}
