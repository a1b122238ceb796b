/*
 * Binding for a layout with a single divider view, no variables and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DividerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    public final View divider;

    static {
        DEFAULT_FLAGS = 0;
    }

    public DividerBinding(Object _bindingComponent, View _root,
        View divider) {
        super(_bindingComponent, _root, 0);
        this.divider = divider;
    }
}
