/*
 * Abstract binding for consumption_session_header_item that holds the root ConstraintLayout and a
 * TextSwitcher, with a ConsumptionSessionHeaderItem in mModel. The single observable slot it
 * reserves is used by TextSwitcherBindingImpl for the item's title field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionSessionHeaderItem;

public abstract class TextSwitcherBinding extends ViewDataBinding {
    public static final int sLayoutIndex = 0;

    public final ConstraintLayout mLayout;

    public ConsumptionSessionHeaderItem mModel;

    public final TextSwitcher mSwitcher;

    public TextSwitcherBinding(Object obj, View view, ConstraintLayout constraintLayout, TextSwitcher textSwitcher) {
        // The count of 1 gives room for slot 0, which the implementation registers.
        super(obj, view, 1);
        this.mLayout = constraintLayout;
        this.mSwitcher = textSwitcher;
    }

    /** Inflates consumption_session_header_item into its generated binding. */
    public static TextSwitcherBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_session_header_item, root, attachToRoot);
    }
}
