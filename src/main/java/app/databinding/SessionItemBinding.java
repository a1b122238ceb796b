/*
 * Abstract binding for a session row with three text views in a container, bound to a SessionItem
 * and a selection flag. The variables are protected and read back through getItem and isSelected,
 * and a static helper inflates the row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.power.model.SessionItem;

public abstract class SessionItemBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;

    public final TextView primaryText;

    public final ConstraintLayout itemContainer;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    protected SessionItem item;

    /**
     * Boxed, so isSelected can return null.
     */
    protected Boolean selected;

    public SessionItem getItem() { return item; }

    public Boolean isSelected() { return selected; }

    public SessionItemBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.primaryText = textView;
        this.itemContainer = constraintLayout;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }

    public abstract void setItem(SessionItem sessionItem);

    public abstract void setSelected(Boolean bool);

    /** Inflates power_session_item into its generated binding. */
    public static SessionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to SessionItemBinding at the return, so the layout's binding must be
        // this type or a subclass. When attachToRoot is false, root only supplies layout
        // parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.power_session_item, root, attachToRoot);
    }

    static {
        LAYOUT_ID = 0;
    }
}
