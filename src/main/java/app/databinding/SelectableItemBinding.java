/*
 * Abstract binding for a selectable row, holding a ConstraintLayout and a title, with the
 * SettingsViewModel2 set through setItem and one observable slot reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import settings.SettingsViewModel2;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public final ConstraintLayout mLayout;

    public SettingsViewModel2 mItem;

    public final TextView mTitleView;

    /**
     * Takes the root view first and the binding component last, but passes them to the superclass
     * in its own order.
     */
    public SelectableItemBinding(View view, TextView textView, ConstraintLayout constraintLayout,
            Object obj) {
        super(obj, view, 1);
        this.mLayout = constraintLayout;
        this.mTitleView = textView;
    }

    public abstract void setItem(SettingsViewModel2 settingsViewModel2);
}
