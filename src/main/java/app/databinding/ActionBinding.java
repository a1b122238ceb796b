/*
 * Declares the views and the tutorial-step variable of a layout with two buttons, a title and a
 * subtitle. The subclass implements setItem, fills mItem and writes its values into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.station.TutorialStep;

public abstract class ActionBinding extends ViewDataBinding {
    public TutorialStep mItem;

    public final Button leftButton;

    public final Button rightButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public ActionBinding(Object _bindingComponent, View _root,
        Button leftButton, Button rightButton, TextView titleText, TextView subtitleText) {
        // A local field count of 0 means this base observes no observable fields.
        super(_bindingComponent, _root, 0);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(TutorialStep item);
}
