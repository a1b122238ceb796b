/*
 * Holds the views of a layout with a title, an option list and two buttons, plus one view-model
 * slot. Callers reach the views through the public final fields and pass state in through
 * setScheduleListState, which a concrete subclass implements together with the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import roaming.RoamingOnboardingViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    public final RecyclerView optionList;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public RoamingOnboardingViewModel mScheduleListState;

    public ButtonBarBinding(Object _bindingComponent, View _root,
        Button primaryButton, Button secondaryButton, RecyclerView optionList,
        ConstraintLayout rootLayout, TextView titleText) {
        // The 3 sets the size of the base class's table of observed local fields, with one slot
        // for each observable the subclass registers.
        super(_bindingComponent, _root, 3);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.optionList = optionList;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setScheduleListState(
            RoamingOnboardingViewModel scheduleListState);
}
