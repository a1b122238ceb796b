/*
 * Describes a toggle row, an icon next to a TextSwitcher label, with a boolean enabled slot that a
 * subclass binds through setEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    public final ImageView toggleIcon;

    public final TextSwitcher labelSwitcher;

    /**
     * Defaults to false until setEnabled or a direct write changes it.
     */
    public boolean mEnabled;

    public ToggleBinding(Object _bindingComponent, View _root,
        ImageView toggleIcon, TextSwitcher labelSwitcher) {
        super(_bindingComponent, _root, 0);
        this.toggleIcon = toggleIcon;
        this.labelSwitcher = labelSwitcher;
    }

    public abstract void setEnabled(boolean enabled);
}
