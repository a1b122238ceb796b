/*
 * Declares the two views and the item slot of a feedback entry binding; a concrete subclass
 * implements setItem and the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.station.model.FeedbackItem;

public abstract class FeedbackItemBinding extends ViewDataBinding {

    public static final int INVALID_ID = 0;
    public FeedbackItem item;
    public final FrameLayout rootLayout;
    public final TextView descriptionView;

    public FeedbackItemBinding(Object _bindingComponent, View _root, FrameLayout rootLayout, TextView descriptionView) {
        // No observable registration slots are reserved, so this binding cannot track observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.descriptionView = descriptionView;
    }

    public abstract void setItem(FeedbackItem FeedbackItem);

}
