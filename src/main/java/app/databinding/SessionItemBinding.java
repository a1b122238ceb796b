package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.power.model.SessionItem;

public abstract class SessionItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the static block below and never changed after class load.
     */
    public static final int LAYOUT_ID;

    public final TextView primaryText;

    public final ConstraintLayout container;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public SessionItem item;

    public Boolean selected;

    public SessionItemBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3) {
        // Zero local field slots, so item and selected are plain values that nothing here watches
        // for changes.
        super(obj, view, 0);
        this.primaryText = textView;
        this.container = constraintLayout;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }

    public abstract void setItem(SessionItem sessionItem);

    public abstract void setSelected(Boolean bool);

    static {
        LAYOUT_ID = 0;
    }
}
